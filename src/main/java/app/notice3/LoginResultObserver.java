/*
 * Handles values observed by the login screen, with the type code fixed at construction choosing
 * the expected value class. Type 0 receives the logged-in account, type 1 a JSON error body
 * string, and any other code a password DTO. A received account is saved and navigated to, and an
 * error body becomes a maintenance screen, a version dialog or an error dialog. A password DTO
 * opens the change-password screen filled from the login fields.
 */
package app.notice3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import java.io.Serializable;

import androidx.lifecycle.Observer;

import app.account.AccountSession;
import app.dialogs.ErrorDialogAction;
import db.BaseActivity;
import app.json.JsonParser;
import app.media.MediaHelper;
import app.navigation.FragmentAggregator;
import jp.ptsc.mypage.R;
import vn.com.calsazo.androidapp.model.AccountDTO;
import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.LoginData;
import vn.com.calsazo.androidapp.model.OperationDTO;
import vn.com.calsazo.androidapp.model.PasswordDTO;
import vn.com.calsazo.androidapp.ui.ErrorNetworkActivity;
import vn.com.calsazo.androidapp.view.FieldLoginEditText;

public final class LoginResultObserver implements Observer {
    public final int type;
    public final LoginFragment fragment;

    public LoginResultObserver(LoginFragment fragment, int type){
        this.type = type;
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(final Object responseBody) {
        final LoginFragment thisObj = fragment;
        switch (type){
            case 0:
                AccountDTO data = (AccountDTO) responseBody;
                thisObj.getUserCtrl().saveAccount(data);
                FragmentAggregator aggregator = thisObj.getFragmentAggregator();
                AccountSession userSession = thisObj.getUserCtrl();
                // Navigation gets no message, only the session that now holds the saved account.
                aggregator.navigate(null, userSession);
                break;
            case 1:
                String loginData = (String) responseBody;
                final OperationDTO operation;
                final BaseResponse response;
                final String errorMess;
                try {
                    // A missing error message becomes an empty string and a missing operation a
                    // new OperationDTO before the checks below.
                    response = JsonParser.fromJson(BaseResponse.class, loginData);
                    errorMess = response.getErrorMessage() != null ? response.getErrorMessage() : "";
                    operation = response.getOperation() != null ? response.getOperation() :new OperationDTO();
                    // Maintenance wins over the version checks: the error screen opens with
                    // bundle_data 2, the activity finishes and the method returns. Both steps are
                    // skipped when there is no activity.
                    if (operation.getMaintenance() == 1) {
                        new ErrorNetworkActivity();
                        Intent start = new Intent(thisObj.getActivity(), ErrorNetworkActivity.class);
                        start.putExtra("bundle_data", 2);
                        Context context = thisObj.getActivity();
                        if (context != null) {
                            context.startActivity(start);
                        }
                        Activity host = thisObj.getActivity();
                        if (host != null) {
                            host.finish();
                        }
                        return;
                    }
                    // versionUp 0 with versionWarn 1 shows a message unless the warning flag is
                    // set, and versionUp 1 asks for confirmation. Every other pair shows an error
                    // dialog built with the fragment and the parsed response.
                    if (operation.getVersionUp() == 0 && operation.getVersionWarn() == 1) {
                        if (!thisObj.getUserCtrl().isWarningFlagSet()) {
                            MediaHelper.decoderFactory.showMessageDialog(thisObj.getContext(), errorMess);
                        }
                    }
                    else if (operation.getVersionUp() == 1) {
                        MediaHelper.decoderFactory.showConfirmDialog(thisObj.getContext(), errorMess, new app.dialogs.DismissAction(4, thisObj));
                    }
                    else {
                        thisObj.showErrorDialog(new ErrorDialogAction(12, thisObj, response), errorMess);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Context context = thisObj.getContext();
                    String message = "";
                    if (context != null) {
                        Resources resources = context.getResources();
                        if (resources != null) {
                            String string = resources.getString(R.string.error_other);
                            if (string != null) {
                                message = string;
                            }
                        }
                    }
                    // On a parse or dialog failure, the generic error dialog gets a LoginRunnable
                    // of type 0, which goes back only when the fragment's hideBack flag is set.
                    thisObj.showErrorDialog(new LoginRunnable(thisObj, 0), message);
                }
                break;
            default:
                PasswordDTO passwordData = (PasswordDTO) responseBody;
                JsonParser.toJson(passwordData);
                FragmentAggregator navigator = thisObj.getFragmentAggregator();
                // The school and member ids come from the login fields' text at the moment the
                // value arrives. The password DTO supplies the change flag and both new password
                // values.
                LoginData loginInfo = new LoginData(String.valueOf(((FieldLoginEditText) thisObj.getCachedView(R.id.edtSchoolId)).getText()), String.valueOf(((FieldLoginEditText) thisObj.getCachedView(R.id.edtMemberId)).getText()), passwordData.isChangePassword(), passwordData.getNewPassword(), passwordData.getConfirmNewPassword());
                // hideHeader decides where the change-password screen opens: as the main fragment
                // when set, or as a large sub-fragment otherwise. Both paths pass the LoginData
                // under "bundle_data" and do nothing without a host activity.
                if (thisObj.hideHeader) {
                    BaseActivity hostActivity = navigator.activity;
                    if (hostActivity != null) {
                        Serializable loginData2 = loginInfo;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bundle_data", loginData2);
                        ChangePasswordFragment fragment = new ChangePasswordFragment();
                        fragment.setArguments(bundle);
                        hostActivity.showMainFragment(fragment);
                    }
                } else {
                    BaseActivity hostActivity = navigator.activity;
                    if (hostActivity != null) {
                        Serializable loginData3 = loginInfo;
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("bundle_data", loginData3);
                        ChangePasswordFragment fragment2 = new ChangePasswordFragment();
                        fragment2.setArguments(bundle2);
                        hostActivity.showLargeSubFragment(fragment2);
                    }

                }
                break;
        }
    }
}
