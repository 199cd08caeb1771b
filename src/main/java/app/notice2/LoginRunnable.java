/*
 * A deferred step that posts the login account from a LoginsResponse to
 * AccountViewModel.loginEvent. LoginCallback builds it with kind 0 or 1, and both kinds do the
 * same.
 */
package app.notice2;

import app.common.ErrorReporter;
import vn.com.calsazo.androidapp.model.AccountDTO;
import vn.com.calsazo.androidapp.model.LoginsResponse;

public final class LoginRunnable implements Runnable {
    /**
     * Mirrors the LoginCallback kind but does not change the outcome, since every branch posts
     * getLogin() to loginEvent.
     */
    public final int kind;
    public final AccountViewModel owner;
    public final LoginsResponse loginsResponse;

    public LoginRunnable(AccountViewModel accountViewModel, LoginsResponse loginsResponse, int i) {
        this.kind = i;
        this.owner = accountViewModel;
        this.loginsResponse = loginsResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        LoginsResponse loginsResponse = this.loginsResponse;
        AccountViewModel owner = this.owner;
        switch (i) {
            case 0:
                ErrorReporter.check(owner, "this$0");
                ErrorReporter.check(loginsResponse, "$response");
                // getLogin() is passed to post as returned, with no null check here.
                AccountDTO login = loginsResponse.getLogin();
                owner.loginEvent.post(login);
                return;
            default:
                ErrorReporter.check(owner, "this$0");
                ErrorReporter.check(loginsResponse, "$response");
                AccountDTO login2 = loginsResponse.getLogin();
                owner.loginEvent.post(login2);
                return;
        }
    }
}
