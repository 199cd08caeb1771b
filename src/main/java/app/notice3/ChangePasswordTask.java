/*
 * Runnable that sends a change-password request for the owning fragment. Mode 0 takes the school
 * id, user id and mod from the fragment's loginData and the three password fields from its cached
 * views. It builds a ChangePassRequest and subscribes the api call through the AccountViewModel,
 * with LoginCallback mode 0 receiving the result. Any other mode only checks that the owner is
 * non-null. ClickDispatcher schedules mode 0 only after all three fields hold text.
 */
package app.notice3;

import app.domain.AccountUseCase;
import app.common.AppLogger;
import app.notice2.AccountViewModel;
import app.notice2.LoginCallback;

import jp.ptsc.mypage.R;
import kotlin.jvm.internal.Intrinsics;

import vn.com.calsazo.androidapp.model.ChangePassRequest;
import vn.com.calsazo.androidapp.model.LoginData;
import vn.com.calsazo.androidapp.view.FieldLoginEditText;

public final class ChangePasswordTask implements Runnable {

    /**
     * Branch selector read by run: 0 sends the request; any other value stops after the owner null
     * check.
     */
    public final int mode;
    public final ChangePasswordFragment owner;

    public ChangePasswordTask(ChangePasswordFragment changePasswordFragment, int i) {
        this.mode = i;
        this.owner = changePasswordFragment;
    }

    @Override
    public void run() {
        int i = this.mode;
        ChangePasswordFragment changePasswordFragment = this.owner;
        switch (i) {
            case 0:
                int i2 = ChangePasswordFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                LoginData loginData = changePasswordFragment.loginData;
                // Without loginData there are no ids to send, and without a view model there is no
                // way to send, so run returns without a request in either case.
                if (loginData != null) {
                    AccountViewModel accountViewModel = (AccountViewModel) changePasswordFragment.viewModel;
                    if (accountViewModel != null) {
                        String login_sk_id = loginData.getLogin_sk_id();
                        String login_cd = loginData.getLogin_cd();
                        String currentPass = String.valueOf(((FieldLoginEditText) changePasswordFragment.getCachedView(R.id.edtCurrentPass)).getText());
                        int mod = loginData.getMod();
                        String newPass = String.valueOf(((FieldLoginEditText) changePasswordFragment.getCachedView(R.id.edtNewPass)).getText());
                        String confirmPass = String.valueOf(((FieldLoginEditText) changePasswordFragment.getCachedView(R.id.edtConfirmNewPass)).getText());
                        // These checks throw if the login data holds a null school id or user id,
                        // before any request object is built.
                        Intrinsics.checkNotNullParameter(login_sk_id, "schoolId");
                        Intrinsics.checkNotNullParameter(login_cd, "userId");
                        AccountUseCase accountUseCase = accountViewModel.useCase;
                        // getClass() here only dereferences useCase, so a null use case throws
                        // NullPointerException before the request is built.
                        accountUseCase.getClass();
                        ChangePassRequest changePassRequest = new ChangePassRequest(login_sk_id, login_cd, currentPass, mod, newPass, confirmPass);
                        AppLogger.log("Login: change password request");
                        // The request reaches the server through the use case's api, and the view
                        // model's subscription passes the outcome to LoginCallback mode 0.
                        accountViewModel.subscribeWithCallback(accountUseCase.api.changePassword(changePassRequest), new LoginCallback(accountViewModel, 0));
                        return;
                    }
                    return;
                }
                return;
            default:
                int i3 = ChangePasswordFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                return;
        }
    }
}
