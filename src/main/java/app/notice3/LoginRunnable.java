/*
 * Runs one of two login-screen actions chosen by the type code. Type 0 returns to the previous
 * screen only when back navigation is enabled, and any other code sends a login request.
 */
package app.notice3;

import jp.ptsc.mypage.R;

import app.common.AppLogger;
import app.notice2.AccountViewModel;
import app.notice2.LoginCallback;
import app.domain.AccountUseCase;
import vn.com.calsazo.androidapp.model.LoginRequest;
import vn.com.calsazo.androidapp.view.FieldLoginEditText;

public final class LoginRunnable implements Runnable {
    public final int type;
    public final LoginFragment fragment;
    public LoginRunnable(LoginFragment fragment, int type){
        this.type = type;
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        final LoginFragment thisObj = fragment;
        switch (type){
            case 0:
                if (thisObj.hideBack) {
                    thisObj.goBack();
                }
                break;
            // Builds the request from the school id, member id and password fields as typed and
            // logs the school id. It then hands the API call to the view model with a
            // LoginCallback of type 1; nothing is sent without a view model.
            default:
                AccountViewModel viewModel = (AccountViewModel) thisObj.viewModel;
                if (viewModel != null) {
                    String schoolId = String.valueOf(((FieldLoginEditText) thisObj.getCachedView(R.id.edtSchoolId)).getText());
                    String memberId = String.valueOf(((FieldLoginEditText) thisObj.getCachedView(R.id.edtMemberId)).getText());
                    String stringData = String.valueOf(((FieldLoginEditText) thisObj.getCachedView(R.id.edtPassword)).getText());
                    AccountUseCase accuseCase = viewModel.useCase;
                    LoginRequest request = new LoginRequest(schoolId, memberId, stringData);
                    AppLogger.log("Login: " + schoolId);
                    viewModel.subscribeWithCallback(accuseCase.api.login(request), new LoginCallback(viewModel, 1));
                }
                break;
        }
    }
}
