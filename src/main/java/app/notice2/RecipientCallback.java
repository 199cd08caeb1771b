/*
 * Handles two chat-related requests for ChatViewModel, chosen by kind. Kind 0 loads recipients:
 * its success is wrapped with ActionRunnable kind 4 in a SingleLive on dataLive, and its failures
 * and exceptions are reported. Any other kind expects a NoticeResponse and mostly only null-checks
 * what arrives. It reports only 403 failures, posts no exceptions and always sets loading to
 * false.
 */
package app.notice2;

import action.ActionRunnable;
import api.Callback;
import app.livedata.LiveEvent;
import app.json.JsonParser;
import app.common.AppLogger;
import app.common.ErrorReporter;

import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.NoticeResponse;
import vn.com.calsazo.androidapp.model.RecipientResponse;
import vn.com.calsazo.androidapp.model.SingleLive;

public final class RecipientCallback implements Callback {
    public final int kind;
    public final ChatViewModel viewModel;

    public RecipientCallback(ChatViewModel chatViewModel, int i) {
        this.kind = i;
        this.viewModel = chatViewModel;
    }

    @Override // api.Callback
    public void onError(Throwable throwable) {
        switch (this.kind) {
            case 0:
                ErrorReporter.check(throwable, "throwable");
                this.viewModel.exceptionLive.post(throwable);
                return;
            // The non-zero kind checks the throwable for null and posts nothing.
            default:
                ErrorReporter.check(throwable, "throwable");
                return;
        }
    }

    @Override // api.Callback
    public void onFailure(BaseResponse baseResponse, int i) {
        int kind = this.kind;
        String str = "";
        ChatViewModel chatViewModel = this.viewModel;
        switch (kind) {
            case 0:
                ErrorReporter.check(baseResponse, "response");
                // The code is added first, so the JSON for 500 and above or 403 carries it. 404
                // posts the message or "" to notFoundError, and any other status, such as 401,
                // posts nothing.
                baseResponse.addCode(i);
                if (i >= 500 || i == 403) {
                    LiveEvent errorEvent = chatViewModel.errorLive;
                    String json = JsonParser.toJson(baseResponse);
                    errorEvent.post(json);
                    return;
                } else if (i != 404) {
                    return;
                } else {
                    LiveEvent notFoundEvent = chatViewModel.notFoundError;
                    String errorMessage = baseResponse.getErrorMessage();
                    if (errorMessage != null) {
                        str = errorMessage;
                    }
                    notFoundEvent.post(str);
                    return;
                }
            default:
                ErrorReporter.check(baseResponse, "response");
                // Here 403 posts the message text to messageLive without adding the code; every
                // other status is dropped.
                if (i == 403) {
                    LiveEvent messageEvent = chatViewModel.messageLive;
                    String message = baseResponse.getErrorMessage();
                    if (message != null) {
                        str = message;
                    }
                    messageEvent.post(str);
                    return;
                }
                return;
        }
    }

    @Override // api.Callback
    public void onLoading(boolean loading) {
        int i = this.kind;
        ChatViewModel chatViewModel = this.viewModel;
        switch (i) {
            case 0:
                chatViewModel.setLoading(loading);
                return;
            default:
                // The flag is ignored and false is passed every time, so this request never turns
                // loading on.
                chatViewModel.setLoading(false);
                return;
        }
    }

    @Override // api.Callback
    public void onNext(Object t) {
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
    public void onSuccess(BaseResponse baseResponse) {
        // A non-zero kind casts to NoticeResponse and only null-checks it; no data is posted.
        if (this.kind != 0) {
            ErrorReporter.check((NoticeResponse) baseResponse, "response");
            return;
        }
        RecipientResponse response = (RecipientResponse) baseResponse;
        ErrorReporter.check(response, "response");
        // An error message is posted as JSON, yet the response still goes to dataLive afterwards.
        if (response.getErrorMessage() != null) {
            LiveEvent errorEvent = this.viewModel.errorLive;
            String json = JsonParser.toJson(response);
            errorEvent.post(json);
        }
        this.viewModel.dataLive.post(new SingleLive(response, new ActionRunnable(4, this.viewModel, response)));
    }
}
