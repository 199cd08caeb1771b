/*
 * Dialog callback for ChangePasswordFragment that acts only on dismissal; onSelected is empty.
 * Mode 0 navigates onward through the fragment's aggregator with the user controller. Any other
 * mode opens a store page built from the store_link string and then finishes the activity.
 */
package app.notice3;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import app.chat.ActionCallback;
import app.navigation.FragmentAggregator;

import jp.ptsc.mypage.R;

public final class UpdateDialogListener implements ActionCallback {

    public final int mode;
    public final ChangePasswordFragment owner;

    public UpdateDialogListener(ChangePasswordFragment changePasswordFragment, int i) {
        this.mode = i;
        this.owner = changePasswordFragment;
    }

    @Override
    public void onSelected(int i) {
    }

    @Override
    public void onDismissed() {
        String str;
        int i = this.mode;
        ChangePasswordFragment changePasswordFragment = this.owner;
        switch (i) {
            case 0:
                // Kotlin's lateinit error is thrown when the fragment's aggregator was never set.
                FragmentAggregator fragmentAggregator = changePasswordFragment.fragmentAggregator;
                if (fragmentAggregator != null) {
                    fragmentAggregator.navigate(null, changePasswordFragment.getUserCtrl());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentAggregator");
                    throw null;
                }
            default:
                StringBuilder sb = new StringBuilder();
                // With no context, the store_link prefix is null; the URL is whatever
                // appendTwoStrings builds from that prefix and the fixed application id.
                Context context = changePasswordFragment.getContext();
                Resources resources = null;
                if (context != null) {
                    resources = context.getResources();
                }
                if (resources != null) {
                    str = resources.getString(R.string.store_link);
                } else {
                    str = null;
                }
                String storeUrl = android.support.v4.media.MediaHelpers.appendTwoStrings(sb, str, "jp.ptsc.mypage");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(storeUrl));
                // startActivity and finish each need an attached activity; when getActivity()
                // returns null, that step is skipped.
                Context activityContext = changePasswordFragment.getActivity();
                if (activityContext != null) {
                    activityContext.startActivity(intent);
                }
                Activity activity = changePasswordFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
