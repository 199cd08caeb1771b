/*
 * Dismissal handler for the confirm dialogs that LiveDataObserver shows, where the kind passed at
 * creation decides what closing the dialog does. Kinds 1 and 2, used for forced-update replies,
 * open a store link built from a string resource and then finish the host activity. Kind 0 and any
 * other kind, including the 3 used for message dialogs, reset the saved theme and restart at
 * InitMainAccountActivity, unless the host already is that activity. Choosing an option does
 * nothing; only dismissal acts.
 */
package db;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import app.account.AccountSession;

import app.chat.ActionCallback;

import jp.ptsc.mypage.R;

import kotlin.jvm.internal.Intrinsics;

import vn.com.calsazo.androidapp.ui.InitMainAccountActivity;

public final class DialogCallback implements ActionCallback {
    /**
     * Cases 0, 1 and 2 are handled explicitly; any other value falls to the default branch, which
     * repeats case 0.
     */
    public final int kind;
    public final BaseFragment2 fragment;

    public DialogCallback(BaseFragment2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(int i) {
    }

    @Override
    public final void onDismissed() {
        Activity act;
        Context ctx;
        Intent intent;

        switch (this.kind) {
            case 0: {
                act = this.fragment.getActivity();
                // Comparing the host's simple class name keeps InitMainAccountActivity from
                // restarting itself; a detached fragment (null activity) does nothing.
                if (act != null && !Intrinsics.areEqual(act.getClass().getSimpleName(), "InitMainAccountActivity")) {
                    // getUserCtrl throws if the fragment's userCtrl was never assigned, so this
                    // branch needs it set.
                    AccountSession account = this.fragment.getUserCtrl();
                    this.fragment.getUserCtrl();
                    // The saved theme is reset before the restart, so the restarted screen starts
                    // from the theme returned for "0".
                    String theme = AccountSession.themeForSightColor("0");
                    account.preferenceStore.saveToken("save_theme", theme);

                    new InitMainAccountActivity();
                    intent = new Intent(act, InitMainAccountActivity.class);
                    intent.setFlags(67108864);
                    // The extra bundle_data is 1 here, while the maintenance path in
                    // LiveDataObserver passes 2 to its activity.
                    intent.putExtra("bundle_data", 1);
                    act.startActivity(intent);
                    act.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    // Finishing after startActivity and the transition removes the current screen
                    // from the back stack.
                    act.finish();
                }
                return;
            }
            case 1: {
                StringBuilder builder = new StringBuilder();
                String url = null;
                // With a detached fragment, getContext is null and the resource string stays null
                // before it is combined with the package name.
                ctx = this.fragment.getContext();
                if (ctx != null) {
                    Resources res = ctx.getResources();
                    if (res != null) {
                        url = res.getString(R.string.store_link);
                    }
                }

                url = android.support.v4.media.MediaHelpers.appendTwoStrings(builder, url, "jp.ptsc.mypage");
                // A VIEW intent with the link's URI lets the system choose which app opens it.
                Intent storeIntent = new Intent("android.intent.action.VIEW");
                storeIntent.setData(Uri.parse(url));
                Context c2 = this.fragment.getActivity();
                if (c2 != null) {
                    c2.startActivity(storeIntent);
                }
                // The activity is finished whether or not the store intent was started, so this
                // dialog always ends the screen when an activity is present.
                act = this.fragment.getActivity();
                if (act != null) {
                    act.finish();
                }
                return;
            }
            // Same steps as case 1; LiveDataObserver uses kind 2 for update replies on the error
            // stream and kind 1 for those on the data stream.
            case 2: {
                StringBuilder builder2 = new StringBuilder();
                String url2 = null;
                ctx = this.fragment.getContext();
                if (ctx != null) {
                    Resources res = ctx.getResources();
                    if (res != null) {
                        url2 = res.getString(R.string.store_link);
                    }
                }

                url2 = android.support.v4.media.MediaHelpers.appendTwoStrings(builder2, url2, "jp.ptsc.mypage");
                Intent storeIntent2 = new Intent("android.intent.action.VIEW");
                storeIntent2.setData(Uri.parse(url2));
                Context c3 = this.fragment.getActivity();
                if (c3 != null) {
                    c3.startActivity(storeIntent2);
                }
                act = this.fragment.getActivity();
                if (act != null) {
                    act.finish();
                }
                return;
            }
            default: {
                act = this.fragment.getActivity();
                if (act != null && !Intrinsics.areEqual(act.getClass().getSimpleName(), "InitMainAccountActivity")) {
                    AccountSession account = this.fragment.getUserCtrl();
                    this.fragment.getUserCtrl();
                    String theme = AccountSession.themeForSightColor("0");
                    account.preferenceStore.saveToken("save_theme", theme);

                    new InitMainAccountActivity();
                    intent = new Intent(act, InitMainAccountActivity.class);
                    intent.setFlags(67108864);
                    intent.putExtra("bundle_data", 1);
                    act.startActivity(intent);
                    act.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    act.finish();
                }
            }
        }
    }
}
