/*
 * Click listener that reports the index fixed at construction to the callback's onSelected, then
 * dismisses; the clicked button position is ignored. AccountListFragment must implement
 * ActionCallback for the constructor's assignment to compile.
 */
package app.chat;

import android.content.DialogInterface;

import app.notice3.AccountListFragment;

import app.common.ErrorReporter;

public final class OptionClickListener implements DialogInterface.OnClickListener {

    public final ActionCallback callback;
    public final int index;

    public OptionClickListener(final AccountListFragment callback, final int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final ActionCallback callback = this.callback;
        ErrorReporter.checkNotNullParameter(callback, "$callback");
        callback.onSelected(index);
        dialog.dismiss();
    }
}
