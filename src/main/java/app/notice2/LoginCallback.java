/*
 * Handles login-related API results for AccountViewModel, with kind choosing the branch. Kinds 0
 * and 1 expect a LoginsResponse and share handleLoginsResponse; kind 2 and any other value handle
 * a plain BaseResponse. Success data is wrapped in a SingleLive with a LoginRunnable or
 * ResponseRunnable carrying a kind-derived index and posted to dataLive. Failures become JSON on
 * serverError, and exceptions go to exceptionLive. A password block flagged for change diverts the
 * result to passwordEvent instead.
 */
package app.notice2;

import api.Callback;
import app.livedata.LiveEvent;
import app.json.JsonParser;
import app.common.AppLogger;
import app.common.ErrorReporter;

import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.LoginsResponse;
import vn.com.calsazo.androidapp.model.PasswordDTO;
import vn.com.calsazo.androidapp.model.SingleLive;

public final class LoginCallback implements Callback {
    /**
     * 0 and 1 are login calls whose success body is a LoginsResponse; 2 and any other value treat
     * the body as a plain BaseResponse.
     */
    public final int kind;
    public final AccountViewModel viewModel;

    public LoginCallback(AccountViewModel accountViewModel, int i) {
        this.kind = i;
        this.viewModel = accountViewModel;
    }

    /**
     * Posts any error message as JSON first, then either the password block or the login data,
     * never both. For example, isChangePassword 1 posts the PasswordDTO and returns, while 0 or a
     * missing block posts the SingleLive wrapping LoginRunnable.
     */
    public final void handleLoginsResponse(LoginsResponse loginsResponse) {
        int i = this.kind;
        AccountViewModel accountViewModel = this.viewModel;
        switch (i) {
            case 0:
                ErrorReporter.check(loginsResponse, "response");
                if (loginsResponse.getErrorMessage() != null) {
                    LiveEvent errorEvent = accountViewModel.serverError;
                    String json = JsonParser.toJson(loginsResponse);
                    errorEvent.post(json);
                }
                // getPassword is read again after each check, and a null on the reread returns
                // without posting anything.
                if (loginsResponse.getPassword() != null) {
                    PasswordDTO password = loginsResponse.getPassword();
                    if (password != null && password.isChangePassword() == 1) {
                        PasswordDTO changedPassword = loginsResponse.getPassword();
                        if (changedPassword != null) {
                            accountViewModel.passwordEvent.post(changedPassword);
                            return;
                        }
                        return;
                    }
                }
                // The LoginRunnable kind mirrors this callback's kind; both of its kinds post
                // getLogin() to loginEvent.
                accountViewModel.dataLive.post(new SingleLive(loginsResponse, new LoginRunnable(accountViewModel, loginsResponse, 0)));
                return;
            default:
                ErrorReporter.check(loginsResponse, "response");
                if (loginsResponse.getErrorMessage() != null) {
                    LiveEvent serverErrorEvent = accountViewModel.serverError;
                    String serverErrorJson = JsonParser.toJson(loginsResponse);
                    serverErrorEvent.post(serverErrorJson);
                }
                if (loginsResponse.getPassword() != null) {
                    PasswordDTO passwordInfo = loginsResponse.getPassword();
                    if (passwordInfo != null && passwordInfo.isChangePassword() == 1) {
                        PasswordDTO changedPasswordInfo = loginsResponse.getPassword();
                        if (changedPasswordInfo != null) {
                            accountViewModel.passwordEvent.post(changedPasswordInfo);
                            return;
                        }
                        return;
                    }
                }
                // Same as kind 0, except that the runnable is built with kind 1.
                accountViewModel.dataLive.post(new SingleLive(loginsResponse, new LoginRunnable(accountViewModel, loginsResponse, 1)));
                return;
        }
    }

    @Override // api.Callback
    public final void onError(Throwable throwable) {
        // Every kind posts the exception unchanged to exceptionLive.
        switch (this.kind) {
            case 0:
                ErrorReporter.check(throwable, "throwable");
                this.viewModel.exceptionLive.post(throwable);
                return;
            case 1:
                ErrorReporter.check(throwable, "throwable");
                this.viewModel.exceptionLive.post(throwable);
                return;
            case 2:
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
        Object password;
        switch (this.kind) {
            case 0:
                ErrorReporter.check(baseResponse, "response");
                baseResponse.addCode(i);
                LiveEvent serverErrorEvent = this.viewModel.serverError;
                serverErrorEvent.post(JsonParser.toJson(baseResponse));
                return;
            case 1:
                ErrorReporter.check(baseResponse, "response");
                // Only kind 1 inspects a 400 body. A password block with isChangePassword 1 goes
                // to passwordEvent without adding the code. Any other 400 with a block is reported
                // like a normal failure; for example, 400 with flag 0 posts JSON to serverError
                // with 400 added.
                if (i == 400 && baseResponse.getPassword() != null) {
                    PasswordDTO passwordDto = baseResponse.getPassword();
                    if (!(passwordDto != null && passwordDto.isChangePassword() == 1)) {
                        baseResponse.addCode(i);
                        LiveEvent rejectedEvent = this.viewModel.serverError;
                        rejectedEvent.post(JsonParser.toJson(baseResponse));
                        return;
                    } else {
                        LiveEvent passwordEvent = this.viewModel.passwordEvent;
                        password = baseResponse.getPassword();
                        if (password == null) {
                            return;
                        }
                        passwordEvent.post(password);
                        return;
                    }
                }
                // Reached for every status other than 400, and for a 400 without a password block.
                baseResponse.addCode(i);
                LiveEvent failureEvent = this.viewModel.serverError;
                failureEvent.post(JsonParser.toJson(baseResponse));
                return;
            case 2:
                // Kind 2, like kind 0 and the default, always adds the status code and posts the
                // JSON to serverError.
                ErrorReporter.check(baseResponse, "response");
                baseResponse.addCode(i);
                LiveEvent secondFailureEvent = this.viewModel.serverError;
                secondFailureEvent.post(JsonParser.toJson(baseResponse));
                return;
            default:
                ErrorReporter.check(baseResponse, "response");
                baseResponse.addCode(i);
                LiveEvent otherFailureEvent = this.viewModel.serverError;
                otherFailureEvent.post(JsonParser.toJson(baseResponse));
                return;
        }
    }

    @Override // api.Callback
    public final void onLoading(boolean loading) {
        // Every kind passes the loading flag straight to the view model.
        switch (this.kind) {
            case 0:
                this.viewModel.setLoading(loading);
                return;
            case 1:
                this.viewModel.setLoading(loading);
                return;
            case 2:
                this.viewModel.setLoading(loading);
                return;
            default:
                this.viewModel.setLoading(loading);
                return;
        }
    }

    @Override // api.Callback
    public final void onNext(Object t) {
        // Every kind only logs the value.
        switch (this.kind) {
            case 0:
                AppLogger.log(this, t);
                return;
            case 1:
                AppLogger.log(this, t);
                return;
            case 2:
                AppLogger.log(this, t);
                return;
            default:
                AppLogger.log(this, t);
                return;
        }
    }

    @Override // api.Callback
    public final void onSuccess(BaseResponse baseResponse) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 cast to LoginsResponse, so a different body type throws
                // ClassCastException here.
                handleLoginsResponse((LoginsResponse) baseResponse);
                return;
            case 1:
                handleLoginsResponse((LoginsResponse) baseResponse);
                return;
            case 2:
                ErrorReporter.check(baseResponse, "response");
                if (baseResponse.getErrorMessage() != null) {
                    LiveEvent errorEvent = this.viewModel.serverError;
                    String json = JsonParser.toJson(baseResponse);
                    errorEvent.post(json);
                }
                // Kind 2 wraps the response in a ResponseRunnable of kind 0, which posts it to
                // errorEvent when run.
                this.viewModel.dataLive.post(new SingleLive(baseResponse, new ResponseRunnable(this.viewModel, baseResponse, 0)));
                return;
            default:
                ErrorReporter.check(baseResponse, "response");
                if (baseResponse.getErrorMessage() != null) {
                    LiveEvent serverErrorEvent = this.viewModel.serverError;
                    String serverErrorJson = JsonParser.toJson(baseResponse);
                    serverErrorEvent.post(serverErrorJson);
                }
                // Other kinds use ResponseRunnable kind 1, which posts the response to
                // noticeEvent.
                this.viewModel.dataLive.post(new SingleLive(baseResponse, new ResponseRunnable(this.viewModel, baseResponse, 1)));
                return;
        }
    }
}
