/*
 * Handles values observed by the splash screen, with the branch chosen by the type code fixed at
 * construction. Each code expects one value class: a login-info response for types 0 and 1, a
 * Throwable for 2, a JSON error body string for 3, and app data with a token for any other code.
 * Successful branches store the account and navigate through the fragment's aggregator. The others
 * show a login step, a dialog or a connection error, or ask the view model to reload the login
 * info.
 */
package app.notice3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import java.net.UnknownHostException;

import androidx.lifecycle.Observer;

import app.account.AccountSession;
import app.dialogs.ErrorDialogAction;
import app.json.JsonParser;
import app.media.MediaHelper;
import app.navigation.FragmentAggregator;
import app.notice2.AccountViewModel;
import jp.ptsc.mypage.R;
import vn.com.calsazo.androidapp.model.AccountDTO;
import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.LoginInfoResponse;
import vn.com.calsazo.androidapp.model.MypageAppData;
import vn.com.calsazo.androidapp.model.OperationDTO;
import vn.com.calsazo.androidapp.ui.ErrorNetworkActivity;

/**
 * One instance serves one type code, and passing a value of another class for that code fails with
 * ClassCastException.
 */
public final class LoginInfoObserver implements Observer {
    public final int type;
    public final SplashFragment fragment;
    public LoginInfoObserver(SplashFragment fragment, int type){
        this.type = type;
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(final Object responseBody) {
        final SplashFragment thisObj = fragment;
        switch (type){
            case 0:
                LoginInfoResponse data0 = (LoginInfoResponse) responseBody;
                // With no logins, the login info is requested again instead of navigating; nothing
                // happens if the fragment has no view model.
                if (data0.getLogins().isEmpty()) {
                    AccountViewModel accviewModel = (AccountViewModel) thisObj.viewModel;
                    if (accviewModel != null) {
                        AccountViewModel.loadCurrentLoginInfo$default(accviewModel, true, false, 2);
                    }
                } else {
                    // Only the first login is saved, and navigation receives the fragment's
                    // message together with the session that now holds that account.
                    thisObj.getUserCtrl().saveAccount((AccountDTO) data0.getLogins().get(0));
                    FragmentAggregator fragmentAggregator = thisObj.getFragmentAggregator();
                    AccountSession session = thisObj.getUserCtrl();
                    fragmentAggregator.navigate(thisObj.message, session);
                }
                break;
            case 1:
                LoginInfoResponse data1 = (LoginInfoResponse) responseBody;
                // Three outcomes by count: zero logins resets the saved theme and shows login step
                // 2. Exactly one login is saved and navigated to with no message. Two or more
                // reset the theme and show login step 1 with the response.
                int length = data1.getLogins().size();
                if (length != 0) {
                    if (length != 1) {
                        AccountSession session2 = thisObj.getUserCtrl();
                        session2.preferenceStore.saveToken("save_theme", AccountSession.themeForSightColor("0"));
                        thisObj.getFragmentAggregator().showLoginStep(1, data1);
                    }else {
                        thisObj.getUserCtrl().saveAccount(data1.getLogins().get(0));
                        thisObj.getFragmentAggregator().navigate(null, thisObj.getUserCtrl());
                    }
                }else {
                    AccountSession session2 = thisObj.getUserCtrl();
                    session2.preferenceStore.saveToken("save_theme", AccountSession.themeForSightColor("0"));
                    thisObj.getFragmentAggregator().showLoginStep(2, data1);
                }
                break;
            case 2:
                Throwable loginError = (Throwable) responseBody;
                // An unknown host is shown as a connection error; any other failure falls back to
                // login step 1 with no data.
                if (loginError instanceof UnknownHostException) {
                    thisObj.getFragmentAggregator().showConnectionError();
                } else {
                    thisObj.getFragmentAggregator().showLoginStep(1, null);
                }
                break;
            case 3:
                String loginData = (String) responseBody;
                final OperationDTO operation;
                final BaseResponse response;
                final String errorMess;
                try {
                    response = JsonParser.fromJson(BaseResponse.class, loginData);
                    // A missing error message becomes an empty string and a missing operation a
                    // new OperationDTO, so the checks below never dereference null.
                    errorMess = response.getErrorMessage() != null ? response.getErrorMessage() : "";
                    operation = response.getOperation() != null ? response.getOperation() :new OperationDTO();
                    // Maintenance takes precedence over the version checks. The error screen opens
                    // with bundle_data 2, the current activity finishes and the method returns
                    // early; each step is skipped when the fragment has no activity.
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
                    // versionUp 0 with versionWarn 1 shows a plain message unless the warning flag
                    // is already set. versionUp 1 asks for confirmation. Any other pair, such as
                    // versionUp 0 with versionWarn 0, shows an error dialog with the server's
                    // message.
                    if (operation.getVersionUp() == 0 && operation.getVersionWarn() == 1) {
                        if (!thisObj.getUserCtrl().isWarningFlagSet()) {
                            MediaHelper.decoderFactory.showMessageDialog(thisObj.getContext(), errorMess);
                        }
                    }
                    else if (operation.getVersionUp() == 1) {
                        MediaHelper.decoderFactory.showConfirmDialog(thisObj.getContext(), errorMess, new app.dialogs.DismissAction(8, thisObj));
                    }
                    else {
                        thisObj.showErrorDialog(new ErrorDialogAction(4), errorMess);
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
                    thisObj.showErrorDialog(new ErrorDialogAction(5), message);
                }
                break;
            default:
                MypageAppData info = (MypageAppData) responseBody;
                AccountSession session2 = thisObj.getUserCtrl();
                String mypage_app_id = info.getMypage_app_id();
                // Both the app id and the access token are stored before the login info reload is
                // requested.
                session2.preferenceStore.saveToken("mypage_app_id", mypage_app_id);
                AccountSession session3 = thisObj.getUserCtrl();
                String token = info.getToken();
                session3.preferenceStore.saveToken("access_token", token);
                AccountViewModel viewModel2 = (AccountViewModel) thisObj.viewModel;
                if (viewModel2 != null) {
                    AccountViewModel.loadCurrentLoginInfo$default(viewModel2, true, false, 2);
                    break;
                }
                break;
        }
    }
}
