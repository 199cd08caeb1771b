/*
 * Handles values observed by the change-password screen: type 0 receives the updated account and
 * every other code a JSON error body string. The account is saved and a success dialog is
 * confirmed through an UpdateDialogListener of type 0. An error body becomes a maintenance screen,
 * a version dialog or an error dialog.
 */
package app.notice3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.lifecycle.Observer;

import app.dialogs.ErrorDialogAction;
import app.json.JsonParser;
import app.media.MediaHelper;
import jp.ptsc.mypage.R;
import vn.com.calsazo.androidapp.model.AccountDTO;
import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.OperationDTO;
import vn.com.calsazo.androidapp.ui.ErrorNetworkActivity;

public final class PasswordChangeObserver implements Observer {
    public final int type;
    public final ChangePasswordFragment fragment;
    public PasswordChangeObserver(ChangePasswordFragment fragment, int type){
        this.type = type;
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(final Object responseBody) {
        final ChangePasswordFragment thisObj = fragment;
        switch (type){
            case 0: {
                AccountDTO data = (AccountDTO) responseBody;
                thisObj.getUserCtrl().saveAccount(data);
                // The dialog text is null when there is no context or no resources, and the dialog
                // receives whatever context the fragment has.
                Context context = thisObj.getContext();
                Context context2 = thisObj.getContext();
                String string = null;
                if (context2 != null) {
                    Resources resources = context2.getResources();
                    if (resources != null) {
                        string = resources.getString(R.string.label_change_password_success);
                    }
                }
                MediaHelper.decoderFactory.showConfirmDialog(context, string, new UpdateDialogListener(thisObj, 0));
                break;
            }
            default:
                final OperationDTO operation;
                final BaseResponse response;
                final String errorMess;
                String string1 = (String) responseBody;
                try {
                    response = JsonParser.fromJson(BaseResponse.class, string1);
                    // A missing error message becomes an empty string and a missing operation a
                    // new OperationDTO, so the checks below never dereference null.
                    errorMess = response.getErrorMessage() != null ? response.getErrorMessage() : "";
                    operation = response.getOperation() != null ? response.getOperation() :new OperationDTO();
                    // Maintenance is checked first: the error screen opens with bundle_data 2, the
                    // host activity finishes and the method returns without any version dialog.
                    // Both steps are skipped when there is no activity.
                    if (operation.getMaintenance() == 1) {
                        new ErrorNetworkActivity();
                        Intent start = new Intent(thisObj.getActivity(), ErrorNetworkActivity.class);
                        start.putExtra("bundle_data", 2);
                        Context context2 = thisObj.getActivity();
                        if (context2 != null) {
                            context2.startActivity(start);
                        }
                        Activity host = thisObj.getActivity();
                        if (host != null) {
                            host.finish();
                        }
                        return;
                    }
                    // versionUp 0 with versionWarn 1 shows a message only if the warning flag is
                    // unset. versionUp 1 asks for confirmation through an UpdateDialogListener of
                    // type 1. Every other pair, for example versionUp 0 with versionWarn 0, shows
                    // an error dialog built from the response.
                    if (operation.getVersionUp() == 0 && operation.getVersionWarn() == 1) {
                        if (!thisObj.getUserCtrl().isWarningFlagSet()) {
                            MediaHelper.decoderFactory.showMessageDialog(thisObj.getContext(), errorMess);
                        }
                    }
                    else if (operation.getVersionUp() == 1) {
                        MediaHelper.decoderFactory.showConfirmDialog(thisObj.getContext(), errorMess, new UpdateDialogListener(thisObj, 1));
                    }
                    else {
                        thisObj.showErrorDialog(new ErrorDialogAction(10, response, thisObj), errorMess);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Context context2 = thisObj.getContext();
                    String message = "";
                    if (context2 != null) {
                        Resources resources = context2.getResources();
                        if (resources != null) {
                            String string0 = resources.getString(R.string.error_other);
                            if (string0 != null) {
                                message = string0;
                            }
                        }
                    }
                    thisObj.showErrorDialog(new ChangePasswordTask(thisObj, 1), message);
                }
                break;
        }
    }
}
