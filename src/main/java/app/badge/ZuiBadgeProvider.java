/*
 * Sets the launcher badge count on the ZUI launcher. It calls the "setAppBadgeCount" method on a
 * badge content provider, passing the count in a Bundle. getSupportLaunchers names the single
 * launcher package this badger serves.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import me.leolin.shortcutbadger.Badger;

import java.util.Collections;
import java.util.List;

public final class ZuiBadgeProvider
        implements Badger
    {
    /**
     * Parsed once per instance and reused by every executeBadge call.
     */
    public final Uri badgeUri = Uri.parse("content://com.android.badge/badge");

    @Override
    public final void executeBadge(Context context, ComponentName componentName, int badgeCount)
        {
        Bundle extras = new Bundle();           // create zui badge bundle for our call
        extras.putInt("app_badge_count", badgeCount);
        // The Bundle returned by the provider is ignored.
        context.getContentResolver().call(badgeUri, "setAppBadgeCount", null, extras);      // notify zui user badge count
        }

    @Override
    public final List getSupportLaunchers() { return Collections.singletonList("com.zui.launcher"); }
    }
