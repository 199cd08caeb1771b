/*
 * Handles login info requests for AccountViewModel. The two $default loaders build it with kind 1
 * for the current login and kind 0 for a login by id. Both kinds behave alike except for the
 * LoginInfoRunnable kind they pass on, which picks loginInfoEvent or loginInfoReadyEvent as the
 * final target. showError and showSuccessWhenFailed tune how errors are reported.
 */
package app.notice2;

import api.Callback;
import app.livedata.LiveEvent;
import app.json.JsonParser;
import app.common.AppLogger;
import app.common.ErrorReporter;

import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.LoginInfoResponse;
import vn.com.calsazo.androidapp.model.SingleLive;

public final class LoginInfoCallback implements Callback {
    public final int kind;
    /**
     * When true, an error message inside a successful response is not posted to serverError; the
     * data is still posted.
     */
    public final boolean showError;
    public final AccountViewModel viewModel;
    /**
     * When true, a failure also posts TRUE to successEvent before the error JSON goes to
     * serverError.
     */
    public final boolean showSuccessWhenFailed;

    public LoginInfoCallback(boolean showError, AccountViewModel accountViewModel, boolean showSuccessWhenFailed, int i) {
        this.kind = i;
        this.showError = showError;
        this.viewModel = accountViewModel;
        this.showSuccessWhenFailed = showSuccessWhenFailed;
    }

    /**
     * The error JSON is posted before the SingleLive, and the data is posted whether or not an
     * error message was present.
     */
    public final void handleLoginInfoResponse(LoginInfoResponse loginInfoResponse) {
        switch (this.kind) {
            case 0:
                ErrorReporter.check(loginInfoResponse, "response");
                if (loginInfoResponse.getErrorMessage() != null && !this.showError) {
                    LiveEvent errorEvent = this.viewModel.serverError;
                    String json = JsonParser.toJson(loginInfoResponse);
                    errorEvent.post(json);
                }
                // Kind 0 leads, through LoginInfoRunnable kind 0, to loginInfoEvent.
                this.viewModel.dataLive.post(new SingleLive(loginInfoResponse, new LoginInfoRunnable(this.viewModel, loginInfoResponse, 0)));
                return;
            default:
                ErrorReporter.check(loginInfoResponse, "response");
                if (loginInfoResponse.getErrorMessage() != null && !this.showError) {
                    LiveEvent serverErrorEvent = this.viewModel.serverError;
                    String serverErrorJson = JsonParser.toJson(loginInfoResponse);
                    serverErrorEvent.post(serverErrorJson);
                }
                // Any other kind uses LoginInfoRunnable kind 1, ending on loginInfoReadyEvent.
                this.viewModel.dataLive.post(new SingleLive(loginInfoResponse, new LoginInfoRunnable(this.viewModel, loginInfoResponse, 1)));
                return;
        }
    }

    @Override // api.Callback
    public final void onError(Throwable throwable) {
        // Exceptions ignore both flags and always reach exceptionLive.
        switch (this.kind) {
            case 0:
                ErrorReporter.check(throwable, "throwable");
                this.viewModel.exceptionLive.post(throwable);
                return;
            default:
                ErrorReporter.check(throwable, "throwable");
                this.viewModel.exceptionLive.post(throwable);
                return;
        }
    }

    @Override // api.Callback
    public final void onFailure(BaseResponse baseResponse, int i) {
        // Both kinds add the status code and always post to serverError. For example, a 401 with
        // showSuccessWhenFailed true yields TRUE on successEvent, then the JSON with 401.
        switch (this.kind) {
            case 0:
                ErrorReporter.check(baseResponse, "response");
                if (this.showSuccessWhenFailed) {
                    this.viewModel.successEvent.post(Boolean.TRUE);
                }
                baseResponse.addCode(i);
                LiveEvent serverErrorEvent = this.viewModel.serverError;
                serverErrorEvent.post(JsonParser.toJson(baseResponse));
                return;
            default:
                ErrorReporter.check(baseResponse, "response");
                if (this.showSuccessWhenFailed) {
                    this.viewModel.successEvent.post(Boolean.TRUE);
                }
                baseResponse.addCode(i);
                LiveEvent failureEvent = this.viewModel.serverError;
                failureEvent.post(JsonParser.toJson(baseResponse));
                return;
        }
    }

    @Override // api.Callback
    public final void onLoading(boolean loading) {
        switch (this.kind) {
            case 0:
                this.viewModel.setLoading(loading);
                return;
            default:
                this.viewModel.setLoading(loading);
                return;
        }
    }

    @Override // api.Callback
    public final void onNext(Object t) {
        switch (this.kind) {
            case 0:
                AppLogger.log(this, t);
                return;
            default:
                AppLogger.log(this, t);
                return;
        }
    }

    @Override // api.Callback
    public final void onSuccess(BaseResponse baseResponse) {
        // Both kinds cast to LoginInfoResponse and defer to handleLoginInfoResponse.
        switch (this.kind) {
            case 0:
                handleLoginInfoResponse((LoginInfoResponse) baseResponse);
                return;
            default:
                handleLoginInfoResponse((LoginInfoResponse) baseResponse);
                return;
        }
    }
}
