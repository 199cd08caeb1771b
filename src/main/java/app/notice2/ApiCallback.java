/*
 * One Callback class serves three request types, chosen by kind: 0 for the chat load started in
 * ChatViewModel.connect, 1 for a chat request whose extra is a String, and any other value for
 * device token registration from AccountViewModel. The kind also fixes which view model subclass
 * viewModel is cast to, so a mismatched pair throws ClassCastException at the first callback.
 * Successful responses are wrapped with a follow-up runnable in a SingleLive on dataLive. Failures
 * and exceptions go to the view model's error, message, not-found or exception events.
 */
package app.notice2;

import action.ActionRunnable;
import api.Callback;
import db.BaseViewModel;
import app.livedata.LiveEvent;
import app.json.JsonParser;
import app.timing.MultiTaskRunnable;
import app.common.AppLogger;
import app.common.ErrorReporter;

import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.ChatResponse;
import vn.com.calsazo.androidapp.model.DeviceTokenResponse;
import vn.com.calsazo.androidapp.model.SingleLive;

public final class ApiCallback implements Callback {
    /**
     * 0 and 1 select the chat branches; every other value takes the default, account branch.
     */
    public final int kind;
    public final BaseViewModel viewModel;
    /**
     * Per-request value: the notice id Integer, possibly null, for kind 0, and a String for kind 1
     * and for the default kind. Kind 0 also reads whether it is null when routing failures and
     * errors.
     */
    public final Object extra;

    public ApiCallback(BaseViewModel viewModel, Object obj, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.extra = obj;
    }

    @Override // api.Callback
    public void onSuccess(BaseResponse baseResponse) {
        int i = this.kind;
        Object obj = this.extra;
        BaseViewModel baseViewModel = this.viewModel;
        // An error message inside a successful body is posted as JSON, but the data is still
        // posted afterwards as well.
        switch (i) {
            case 0:
                ChatResponse response = (ChatResponse) baseResponse;
                ErrorReporter.check(response, "response");
                if (response.getErrorMessage() != null) {
                    ChatViewModel chatViewModel = (ChatViewModel) baseViewModel;
                    chatViewModel.errorLive.post(JsonParser.toJson(response));
                }
                ChatViewModel chatViewModel2 = (ChatViewModel) baseViewModel;
                // loadingEvent gets true after every kind 0 outcome: success, failure and error
                // alike.
                chatViewModel2.dataLive.post(new SingleLive(response, new MultiTaskRunnable((Integer) obj, chatViewModel2, response, 17)));
                ((ChatViewModel) baseViewModel).loadingEvent.post(true);
                return;
            case 1:
                ErrorReporter.check(baseResponse, "response");
                if (baseResponse.getErrorMessage() != null) {
                    ChatViewModel chatViewModel3 = (ChatViewModel) baseViewModel;
                    chatViewModel3.errorLive.post(JsonParser.toJson(baseResponse));
                }
                ChatViewModel chatViewModel4 = (ChatViewModel) baseViewModel;
                // Unlike kind 0, nothing is posted to loadingEvent here.
                chatViewModel4.dataLive.post(new SingleLive(baseResponse, new ActionRunnable(5, chatViewModel4, (String) obj)));
                return;
            default:
                DeviceTokenResponse response2 = (DeviceTokenResponse) baseResponse;
                ErrorReporter.check(response2, "response");
                if (response2.getErrorMessage() != null) {
                    AccountViewModel accountViewModel = (AccountViewModel) baseViewModel;
                    accountViewModel.serverError.post(JsonParser.toJson(response2));
                }
                AccountViewModel accountViewModel2 = (AccountViewModel) baseViewModel;
                accountViewModel2.dataLive.post(new SingleLive(response2, new MultiTaskRunnable(accountViewModel2, response2, (String) obj, 18)));
                return;
        }
    }

    @Override // api.Callback
    public void onFailure(BaseResponse baseResponse, int i) {
        int kind = this.kind;
        String str = "";
        BaseViewModel baseViewModel = this.viewModel;
        switch (kind) {
            case 0:
                ErrorReporter.check(baseResponse, "response");
                // The status code is added before any branch, so every JSON posted below carries
                // it.
                baseResponse.addCode(i);
                // Every code from 500 up goes to errorLive whatever the extra holds, and 403 does
                // when there is no extra. For example, 502 ends here.
                if (i >= 500 || (i == 403 && this.extra == null)) {
                    LiveEvent errorEvent = ((ChatViewModel) baseViewModel).errorLive;
                    String json = JsonParser.toJson(baseResponse);
                    errorEvent.post(json);
                } else if (this.extra == null) {
                    if (i == 404) {
                        LiveEvent notFoundEvent = ((ChatViewModel) baseViewModel).notFoundError;
                        String errorMessage = baseResponse.getErrorMessage();
                        if (errorMessage != null) {
                            str = errorMessage;
                        }
                        notFoundEvent.post(str);
                    }
                } else if (i == 403) {
                    LiveEvent messageEvent = ((ChatViewModel) baseViewModel).messageLive;
                    String message = baseResponse.getErrorMessage();
                    if (message != null) {
                        str = message;
                    }
                    messageEvent.post(str);
                } else if (i == 404) {
                    ((ChatViewModel) baseViewModel).notFoundError.post("");
                } else if (i == 503) {
                    LiveEvent unavailableEvent = ((ChatViewModel) baseViewModel).errorLive;
                    String unavailableJson = JsonParser.toJson(baseResponse);
                    unavailableEvent.post(unavailableJson);
                }
                ((ChatViewModel) baseViewModel).loadingEvent.post(true);
                return;
            case 1:
                ErrorReporter.check(baseResponse, "response");
                // Kind 1 treats 403 as a user-facing message and returns before addCode, so that
                // code is not added. Every other status goes to errorLive as JSON with the code
                // added.
                if (i == 403) {
                    LiveEvent forbiddenEvent = ((ChatViewModel) baseViewModel).messageLive;
                    String forbiddenMessage = baseResponse.getErrorMessage();
                    if (forbiddenMessage != null) {
                        str = forbiddenMessage;
                    }
                    forbiddenEvent.post(str);
                    return;
                }
                baseResponse.addCode(i);
                LiveEvent failureEvent = ((ChatViewModel) baseViewModel).errorLive;
                String failureJson = JsonParser.toJson(baseResponse);
                failureEvent.post(failureJson);
                return;
            default:
                ErrorReporter.check(baseResponse, "response");
                // Every failure of the token registration, whatever the status, goes to
                // serverError as JSON with the code added.
                baseResponse.addCode(i);
                LiveEvent serverErrorEvent = ((AccountViewModel) baseViewModel).serverError;
                serverErrorEvent.post(JsonParser.toJson(baseResponse));
                return;
        }
    }

    @Override // api.Callback
    public void onError(Throwable throwable) {
        int i = this.kind;
        BaseViewModel baseViewModel = this.viewModel;
        switch (i) {
            case 0:
                ErrorReporter.check(throwable, "throwable");
                // With a notice id the exception is not posted, yet loadingEvent still gets true.
                if (this.extra == null) {
                    ((ChatViewModel) baseViewModel).exceptionLive.post(throwable);
                }
                ((ChatViewModel) baseViewModel).loadingEvent.post(true);
                return;
            case 1:
                ErrorReporter.check(throwable, "throwable");
                ((ChatViewModel) baseViewModel).exceptionLive.post(throwable);
                return;
            default:
                ErrorReporter.check(throwable, "throwable");
                ((AccountViewModel) baseViewModel).exceptionLive.post(throwable);
                return;
        }
    }

    @Override // api.Callback
    public void onLoading(boolean loading) {
        int i = this.kind;
        BaseViewModel baseViewModel = this.viewModel;
        // Each kind forwards the flag unchanged; only the cast target differs.
        switch (i) {
            case 0:
                ((ChatViewModel) baseViewModel).setLoading(loading);
                return;
            case 1:
                ((ChatViewModel) baseViewModel).setLoading(loading);
                return;
            default:
                ((AccountViewModel) baseViewModel).setLoading(loading);
                return;
        }
    }

    @Override // api.Callback
    public void onNext(Object t) {
        // Every kind only logs the intermediate value.
        switch (this.kind) {
            case 0:
                AppLogger.log(this, t);
                return;
            case 1:
                AppLogger.log(this, t);
                return;
            default:
                AppLogger.log(this, t);
                return;
        }
    }
}
