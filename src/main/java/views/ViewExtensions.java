package views;

import android.view.View;
import android.widget.RelativeLayout;

import jp.ptsc.mypage.R;

/**
 * View helpers of the notice tabs.
 */
public final class ViewExtensions {
    private ViewExtensions() {
    }

    /** The unread dot of a notice sub-tab view (layout tab_notice_layout). */
    public static View getBadgeView(RelativeLayout tabView) {
        return tabView.findViewById(R.id.imgBadgeTab);
    }
}
