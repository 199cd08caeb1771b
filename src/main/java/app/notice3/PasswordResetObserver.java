/*
 * Handles ResetPasswordFragment's view model events by kind. Kind 0 shows a confirmation dialog
 * with the reset success text. Any other kind treats the value as an error message for the
 * fragment's request error handling.
 */
package app.notice3;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.Observer;

import jp.ptsc.mypage.R;

import app.media.MediaHelper;

import app.common.ErrorReporter;

public final class PasswordResetObserver implements Observer {
    public final int kind;
    public final ResetPasswordFragment owner;

    public PasswordResetObserver(ResetPasswordFragment noticeDetailFragment, int i) {
        this.kind = i;
        this.owner = noticeDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String string;
        Resources resources;
        int i = this.kind;
        ResetPasswordFragment noticeDetailFragment = this.owner;
        switch (i) {
            case 0:
                ErrorReporter.checkParameter(noticeDetailFragment, "this$0");
                // The dialog context p is read separately from p2 and may itself be null;
                // DismissAction kind 7 with the fragment is passed as the dialog's action.
                MediaHelper companion = MediaHelper.decoderFactory;
                Context p = noticeDetailFragment.getContext();
                Context p2 = noticeDetailFragment.getContext();
                // If getContext() or its resources are null, the dialog still shows, with a null message.
                if (p2 != null) {
                    resources = p2.getResources();
                    if (resources != null) {
                        string = resources.getString(R.string.label_reset_password_success);
                        companion.showConfirmDialog(p, string, new app.dialogs.DismissAction(7, noticeDetailFragment));
                        return;
                    }
                }
                string = null;
                companion.showConfirmDialog(p, string, new app.dialogs.DismissAction(7, noticeDetailFragment));
                return;
            default:
                // The value is cast to String, so this branch only fits events that carry a
                // message.
                String str = (String) obj;
                ErrorReporter.checkParameter(noticeDetailFragment, "this$0");
                ErrorReporter.checkExpression(str, "msg");
                noticeDetailFragment.handleRequestError(str, noticeDetailFragment.getUserCtrl(), false);
                return;
        }
    }
}
