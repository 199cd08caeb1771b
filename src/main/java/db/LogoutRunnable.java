/*
 * A Runnable that logs out through BaseFragment.logoutAndRestart using the captured session.
 * handleRequestError builds it with index 0 on its normal error path and index 1 on its exception
 * path. Both cases, and any other index, do the same thing, checking that fragment and session are
 * non-null before calling logoutAndRestart.
 */
package db;

import app.account.AccountSession;

import app.common.ErrorReporter;

public final class LogoutRunnable implements Runnable {
    public final int index;
    public final BaseFragment fragment;
    public final AccountSession userCtrl;

    public LogoutRunnable(BaseFragment baseFragment, AccountSession accountSession, int i) {
        this.index = i;
        this.fragment = baseFragment;
        this.userCtrl = accountSession;
    }

    @Override
    public final void run() {
        int i = this.index;
        AccountSession accountSession = this.userCtrl;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                ErrorReporter.checkParameterIsNotNull(baseFragment, "this$0");
                ErrorReporter.checkParameterIsNotNull(accountSession, "$userCtrl");
                baseFragment.logoutAndRestart(accountSession);
                return;
            default:
                ErrorReporter.checkParameterIsNotNull(baseFragment, "this$0");
                ErrorReporter.checkParameterIsNotNull(accountSession, "$userCtrl");
                baseFragment.logoutAndRestart(accountSession);
                return;
        }
    }
}
