/*
 * A deferred step run from a SingleLive on dataLive, posting a login info response to one of two
 * AccountViewModel events chosen by kind.
 */
package app.notice2;

import app.common.ErrorReporter;
import vn.com.calsazo.androidapp.model.LoginInfoResponse;

public final class LoginInfoRunnable implements Runnable {
    /**
     * 0 posts to loginInfoEvent; any other value posts to loginInfoReadyEvent.
     */
    public final int kind;
    public final AccountViewModel owner;
    public final LoginInfoResponse loginInfoResponse;

    public LoginInfoRunnable(AccountViewModel accountViewModel, LoginInfoResponse loginInfoResponse, int i) {
        this.kind = i;
        this.owner = accountViewModel;
        this.loginInfoResponse = loginInfoResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        LoginInfoResponse loginInfoResponse = this.loginInfoResponse;
        AccountViewModel owner = this.owner;
        switch (i) {
            case 0:
                ErrorReporter.check(owner, "this$0");
                ErrorReporter.check(loginInfoResponse, "$response");
                // The response is posted whole rather than unpacked, unlike LoginRunnable, which
                // posts only getLogin().
                owner.loginInfoEvent.post(loginInfoResponse);
                return;
            default:
                ErrorReporter.check(owner, "this$0");
                ErrorReporter.check(loginInfoResponse, "$response");
                owner.loginInfoReadyEvent.post(loginInfoResponse);
                return;
        }
    }
}
