package app.action;

import app.notice3.ChangePasswordFragment;
import vn.com.calsazo.androidapp.model.BaseResponse;

/**
 * What runs once an error dialog is closed, by kind. 2, 3, 4, 5 and 12 (the login screen: the user
 * corrects the input) add nothing. 10 (the forced password change) restarts at the account list when
 * the server refused the session (403) or failed (5xx), as the other screens do.
 */
public final class ErrorDialogAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ErrorDialogAction(int kind) {
        this(kind, null, null);
    }

    public ErrorDialogAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 10) {
            BaseResponse response = (BaseResponse) first;
            ChangePasswordFragment fragment = (ChangePasswordFragment) second;
            if (response.getCodeError() == 403 || response.getCodeError() >= 500) {
                fragment.logoutAndRestart(fragment.getUserCtrl());
            }
        }
    }
}
