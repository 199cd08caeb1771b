/*
 * A Runnable that sets one of BaseActivity's sub containers to GONE; clearSubFragments posts it
 * with a 250 ms delay. Index 0 hides the sub container, and index 1 and any other index hide the
 * large sub container.
 */
package db;

import android.view.View;
import android.widget.FrameLayout;

import jp.ptsc.mypage.R;

import app.common.ErrorReporter;

public final class SubFragmentHider implements Runnable {
    public final int index;
    public final BaseActivity activity;

    public SubFragmentHider(BaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.index;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                ErrorReporter.checkParameterIsNotNull(baseActivity, "this$0");
                // Cases 0 and 1 skip the hide when findViewOf returns null. The default case casts
                // the result and hides it without that check, so it needs the view to exist.
                FrameLayout frameLayout2 = (FrameLayout) baseActivity.findViewOf(R.id.container_sub_fragment);
                if (frameLayout2 != null) {
                    frameLayout2.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                ErrorReporter.checkParameterIsNotNull(baseActivity, "this$0");
                FrameLayout frameLayout3 = (FrameLayout) baseActivity.findViewOf(R.id.container_large_sub_fragment);
                if (frameLayout3 != null) {
                    frameLayout3.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                ErrorReporter.checkParameterIsNotNull(baseActivity, "this$0");
                ((FrameLayout) baseActivity.findViewOf(R.id.container_large_sub_fragment)).setVisibility(View.GONE);
                return;
        }
    }
}
