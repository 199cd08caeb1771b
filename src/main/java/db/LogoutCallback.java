/*
 * An ActionCallback that ignores selections and, when the dialog is dismissed, logs the user out
 * through the fragment's logoutAndRestart.
 */
package db;

import app.account.AccountSession;

import app.chat.ActionCallback;

public final class LogoutCallback implements ActionCallback {
    public final BaseFragment fragment;
    public final AccountSession userCtrl;

    public LogoutCallback(BaseFragment baseFragment, AccountSession accountSession) {
        this.fragment = baseFragment;
        this.userCtrl = accountSession;
    }

    @Override
    public final void onSelected(int i) {
    }

    @Override
    public final void onDismissed() {
        // Runs on every dismissal, whatever was selected before.
        this.fragment.logoutAndRestart(this.userCtrl);
    }
}
