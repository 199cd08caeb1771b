package app.chat;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards every dismissal of the dialog to onDismissed, whatever closed it.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

    public final ActionCallback callback;

    public DismissListener(final ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final ActionCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.onDismissed();
    }
}
