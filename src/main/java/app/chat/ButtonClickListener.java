/*
 * Dialog button listener whose action is chosen by kind. Kinds 0 to 3 share one path: target is
 * cast to MediaHelper and passed to ErrorReporter.checkNotNullParameter, the dialog is dismissed
 * and the static MediaHelper.activeDialog is cleared. Any other kind casts target to
 * ActionCallback, calls onDismissed, then dismisses. The clicked button index is not read.
 */
package app.chat;

import android.content.DialogInterface;

import app.common.ErrorReporter;
import app.media.MediaHelper;

public final class ButtonClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object target = this.target;
        // A target of the wrong type for its kind fails with ClassCastException at the cast, e.g.
        // kind 4 given a MediaHelper.
        switch (kind) {
            case 0:
                MediaHelper _this = (MediaHelper) target;
                ErrorReporter.checkNotNullParameter(_this, "this$0");
                dialog.dismiss();
                MediaHelper.activeDialog = null;
                return;
            case 1:
                MediaHelper _this2 = (MediaHelper) target;
                ErrorReporter.checkNotNullParameter(_this2, "this$0");
                dialog.dismiss();
                MediaHelper.activeDialog = null;
                return;
            case 2:
                MediaHelper _this3 = (MediaHelper) target;
                ErrorReporter.checkNotNullParameter(_this3, "this$0");
                dialog.dismiss();
                MediaHelper.activeDialog = null;
                return;
            case 3:
                MediaHelper _this4 = (MediaHelper) target;
                ErrorReporter.checkNotNullParameter(_this4, "this$0");
                dialog.dismiss();
                MediaHelper.activeDialog = null;
                return;
            default:
                final ActionCallback callback = (ActionCallback) target;
                ErrorReporter.checkNotNullParameter(callback, "$callback");
                // onDismissed runs before dismiss(), while the dialog is still showing.
                callback.onDismissed();
                dialog.dismiss();
                return;
        }
    }
}
