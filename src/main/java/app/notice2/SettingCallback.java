/*
 * Routes the results of setting-related requests into SettingViewModel, with kind choosing the
 * handling. Kind 0 handles a SettingResponse and kind 1 a QR code response. Kind 2 handles a
 * policy response as data, and kind 3 publishes the policy to the policy stream. Any other kind,
 * such as the 4 used for saving, handles a SettingResponse with a SimpleAction. Failures and
 * exceptions are reported through the view model's message, error and exception streams. Kind 3
 * also clears the loading state on error or failure.
 */
package app.notice2;

import app.account.AccountSession;
import action.ResponseAction;
import api.Callback;
import common.SimpleAction;
import app.json.JsonParser;
import util.Callbacks;
import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.PolicyResponse;
import vn.com.calsazo.androidapp.model.QRCodeResponse;
import vn.com.calsazo.androidapp.model.SettingResponse;
import vn.com.calsazo.androidapp.model.SingleLive;

/** Callback for the setting requests; {@code kind} selects how each result is handled. */
public final class SettingCallback implements Callback {

    /**
     * SettingViewModel creates kind 3 for fetching the policy and kind 4 for saving settings.
     * Kinds 0 to 2 come from callers outside these files.
     */
    public final int kind;
    public final SettingViewModel viewModel;

    public SettingCallback(SettingViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onLoading(boolean loading) {
        SettingViewModel settingViewModel;
        // Every kind forwards the loading flag, except kind 3, which does so only conditionally.
        switch (kind) {
            case 0:
                settingViewModel = this.viewModel;
                settingViewModel.setLoading(loading);
                return;
            case 1:
                settingViewModel = this.viewModel;
                settingViewModel.setLoading(loading);
                return;
            case 2:
                settingViewModel = this.viewModel;
                settingViewModel.setLoading(loading);
                return;
            // Kind 3 shows loading only when the account's msgDsp is zero or greater. With msgDsp
            // of -1, neither true nor false is forwarded, so the flag is left as is. This reads
            // userCtrl, so it must be assigned before such a request starts.
            case 3:
                settingViewModel = this.viewModel;
                AccountSession account = settingViewModel.userCtrl;
                if (account.getAccount().getMsgDsp() >= 0) {
                    SettingViewModel viewModel = this.viewModel;
                    viewModel.setLoading(loading);
                }
                return;
            default:
                settingViewModel = this.viewModel;
                settingViewModel.setLoading(loading);
                return;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        SettingViewModel settingViewModel;
        switch (kind) {
            case 0:
                settingViewModel = this.viewModel;
                settingViewModel.exceptionLive.post(throwable);
                return;
            case 1:
                settingViewModel = this.viewModel;
                settingViewModel.exceptionLive.post(throwable);
                return;
            case 2:
                settingViewModel = this.viewModel;
                settingViewModel.exceptionLive.post(throwable);
                return;
            // Besides posting the throwable, kind 3 forces loading off. This covers the case where
            // onLoading(false) would have been skipped by the msgDsp check.
            case 3:
                settingViewModel = this.viewModel;
                settingViewModel.exceptionLive.post(throwable);
                SettingViewModel viewModel = this.viewModel;
                viewModel.setLoading(false);
                return;
            default:
                settingViewModel = this.viewModel;
                settingViewModel.exceptionLive.post(throwable);
                return;
        }
    }

    @Override
    public void onFailure(BaseResponse response, int code) {
        SettingViewModel settingViewModel;
        // Unlike NoticeCallback2, every kind here reports a 404 like any other non-403 code.
        switch (kind) {
            case 0:
                // A 403 posts only the error message, or an empty string when it is null, and the
                // code is not added to the response in this branch.
                if (code == 403) {
                    settingViewModel = this.viewModel;
                    settingViewModel.messageLive.post(response.getErrorMessage() != null ? response.getErrorMessage() : "");
                    return;
                } else {
                    // Adding the code before serializing makes it part of the JSON posted to
                    // errorLive. For example, a 500 response is posted with code 500 included.
                    response.addCode(code);
                    settingViewModel = this.viewModel;
                    settingViewModel.errorLive.post(JsonParser.toJson(response));
                    return;
                }
            case 1:
                if (code == 403) {
                    settingViewModel = this.viewModel;
                    settingViewModel.messageLive.post(response.getErrorMessage() != null ? response.getErrorMessage() : "");
                    return;
                } else {
                    response.addCode(code);
                    settingViewModel = this.viewModel;
                    settingViewModel.errorLive.post(JsonParser.toJson(response));
                    return;
                }
            case 2:
                if (code == 403) {
                    settingViewModel = this.viewModel;
                    settingViewModel.messageLive.post(response.getErrorMessage() != null ? response.getErrorMessage() : "");
                    return;
                } else {
                    response.addCode(code);
                    settingViewModel = this.viewModel;
                    settingViewModel.errorLive.post(JsonParser.toJson(response));
                    return;
                }
            case 3:
                if (code == 403) {
                    settingViewModel = this.viewModel;
                    settingViewModel.messageLive.post(response.getErrorMessage() != null ? response.getErrorMessage() : "");
                    // Kind 3 clears loading on both failure paths, just as it does in onError.
                    this.viewModel.setLoading(false);
                    return;
                } else {
                    response.addCode(code);
                    settingViewModel = this.viewModel;
                    settingViewModel.errorLive.post(JsonParser.toJson(response));
                    SettingViewModel viewModel = this.viewModel;
                    viewModel.setLoading(false);
                    return;
                }
            default:
                if (code == 403) {
                    settingViewModel = this.viewModel;
                    settingViewModel.messageLive.post(response.getErrorMessage() != null ? response.getErrorMessage() : "");
                    return;
                } else {
                    response.addCode(code);
                    settingViewModel = this.viewModel;
                    settingViewModel.errorLive.post(JsonParser.toJson(response));
                    return;
                }
        }
    }

    @Override
    public void onSubscribe(Object obj) {
        // Every kind shares the same subscribe handling.
        switch (kind) {
            case 0:
                Callbacks.handleSubscribe(this, obj);
                return;
            case 1:
                Callbacks.handleSubscribe(this, obj);
                return;
            case 2:
                Callbacks.handleSubscribe(this, obj);
                return;
            case 3:
                Callbacks.handleSubscribe(this, obj);
                return;
            default:
                Callbacks.handleSubscribe(this, obj);
                return;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Each branch casts to the response class its kind expects, and a mismatch throws
        // ClassCastException.
        QRCodeResponse qrCodeResponse;
        switch (kind) {
            case 0:
                handleSetting((SettingResponse) response);
                return;
            case 1:
                qrCodeResponse = (QRCodeResponse) response;
                // For a QR code response, an error message goes to errorLive. The response is
                // still posted to dataLive with a ResponseAction of type 8.
                if (qrCodeResponse.getErrorMessage() != null) {
                    SettingViewModel settingViewModel = this.viewModel;
                    settingViewModel.errorLive.post(JsonParser.toJson(qrCodeResponse));
                }
                this.viewModel.dataLive.post(new SingleLive(qrCodeResponse, new ResponseAction(8, this.viewModel, qrCodeResponse)));
                return;
            case 2:
                handlePolicy((PolicyResponse) response);
                return;
            // Kinds 2 and 3 share handlePolicy, which splits them apart again by kind.
            case 3:
                handlePolicy((PolicyResponse) response);
                return;
            default:
                handleSetting((SettingResponse) response);
                return;
        }
    }

    public final void handleSetting(SettingResponse response) {
        SettingViewModel settingViewModel;
        // Kind 0 pairs the response with a ResponseAction of type 7. Every other kind, including
        // the save path (kind 4), uses a SimpleAction(1).
        switch (kind) {
            case 0:
                if (response.getErrorMessage() != null) {
                    settingViewModel = this.viewModel;
                    settingViewModel.errorLive.post(JsonParser.toJson(response));
                }
                settingViewModel = this.viewModel;
                settingViewModel.dataLive.post(new SingleLive(response, new ResponseAction(7, this.viewModel, response)));
                return;
            default:
                // In both branches the error message is reported without stopping delivery of the
                // data.
                if (response.getErrorMessage() != null) {
                    settingViewModel = this.viewModel;
                    settingViewModel.errorLive.post(JsonParser.toJson(response));
                }
                settingViewModel = this.viewModel;
                settingViewModel.dataLive.post(new SingleLive(response, new SimpleAction(1)));
                return;
        }
    }

    public final void handlePolicy(PolicyResponse it) {
        SettingViewModel settingViewModel;
        // Kind 2 posts the policy to dataLive with a ResponseAction of type 9. Any other kind, in
        // practice kind 3 from fetchPolicy, posts it straight to the policy stream instead.
        switch (kind) {
            case 2:
                if (it.getErrorMessage() != null) {
                    settingViewModel = this.viewModel;
                    settingViewModel.errorLive.post(JsonParser.toJson(it));
                }
                settingViewModel = this.viewModel;
                settingViewModel.dataLive.post(new SingleLive(it, new ResponseAction(9, this.viewModel, it)));
                return;
            default:
                if (it.getErrorMessage() != null) {
                    settingViewModel = this.viewModel;
                    settingViewModel.errorLive.post(JsonParser.toJson(it));
                }
                settingViewModel = this.viewModel;
                settingViewModel.policy.post(it);
                return;
        }
    }
}
