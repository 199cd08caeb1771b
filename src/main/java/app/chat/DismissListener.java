/*
 * Forwards a dialog's dismissal to the stored ActionCallback's onDismissed, after passing it
 * through ErrorReporter.checkNotNullParameter.
 */
package app.chat;

import android.content.DialogInterface;

import app.common.ErrorReporter;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final ActionCallback callback;

    public DismissListener(final ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final ActionCallback callback = this.callback;
        ErrorReporter.checkNotNullParameter(callback, "$callback");
        callback.onDismissed();
    }
}
