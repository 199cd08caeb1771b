package badge;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The app icon badge: the number of unread notices (psmidoku_cnt).
 */
public final class BadgeHelper {
    private BadgeHelper() {
    }

    /** Shows count on the launcher icon, or removes the badge when count is 0 or less. */
    public static void updateBadge(Context context, int count) {
        if (context == null) {
            return;
        }
        if (count > 0) {
            ShortcutBadger.applyCount(context.getApplicationContext(), count);
        } else {
            ShortcutBadger.removeCount(context.getApplicationContext());
        }
    }
}
