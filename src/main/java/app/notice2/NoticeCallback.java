/*
 * Handles a notice list request for NoticeViewModel. A success wraps the ListNoticeResponse in a
 * SingleLive with a NoticeRunnable of kind 0, which later posts the notifications to notice.
 * Failures are split by status into messageLive, notFound or errorLive, and exceptions go to
 * exceptionLive.
 */
package app.notice2;

import api.Callback;
import app.livedata.LiveEvent;
import app.json.JsonParser;
import app.common.AppLogger;
import app.common.ErrorReporter;

import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.ListNoticeResponse;
import vn.com.calsazo.androidapp.model.SingleLive;

public final class NoticeCallback implements Callback {
    public final NoticeViewModel viewModel;
    /**
     * When false, loading changes are ignored, so the view model's loading state is left untouched
     * for this request.
     */
    public final boolean showMessageLoading;

    public NoticeCallback(NoticeViewModel noticeViewModel, boolean showMessageLoading) {
        this.viewModel = noticeViewModel;
        this.showMessageLoading = showMessageLoading;
    }

    @Override // api.Callback
    public final void onError(Throwable throwable) {
        ErrorReporter.check(throwable, "throwable");
        this.viewModel.exceptionLive.post(throwable);
    }

    @Override // api.Callback
    public final void onFailure(BaseResponse baseResponse, int i) {
        ErrorReporter.check(baseResponse, "response");
        // The code is added for every status, including 403 and 404, where only the message text
        // is posted.
        baseResponse.addCode(i);
        String str = "";
        NoticeViewModel noticeViewModel = this.viewModel;
        // 403 posts the message to messageLive, and 404 posts it to notFound, with a null message
        // becoming "" in both. Every other code posts the JSON to errorLive.
        if (i != 403) {
            if (i != 404) {
                LiveEvent errorEvent = noticeViewModel.errorLive;
                String json = JsonParser.toJson(baseResponse);
                errorEvent.post(json);
                return;
            }
            LiveEvent notFoundEvent = noticeViewModel.notFound;
            String errorMessage = baseResponse.getErrorMessage();
            if (errorMessage != null) {
                str = errorMessage;
            }
            notFoundEvent.post(str);
            return;
        }
        LiveEvent messageEvent = noticeViewModel.messageLive;
        String message = baseResponse.getErrorMessage();
        if (message != null) {
            str = message;
        }
        messageEvent.post(str);
    }

    @Override // api.Callback
    public final void onLoading(boolean loading) {
        if (this.showMessageLoading) {
            this.viewModel.setLoading(loading);
        }
    }

    @Override // api.Callback
    public final void onNext(Object t) {
        AppLogger.log(this, t);
    }

    @Override // api.Callback
    public final void onSuccess(BaseResponse baseResponse) {
        ListNoticeResponse response = (ListNoticeResponse) baseResponse;
        ErrorReporter.check(response, "response");
        // An error message in the body is posted as JSON, yet the data is still posted after it.
        if (response.getErrorMessage() != null) {
            LiveEvent errorEvent = this.viewModel.errorLive;
            String json = JsonParser.toJson(response);
            errorEvent.post(json);
        }
        // Uses the constructor that sets kind 0, so running it posts all notifications to notice,
        // even an empty list.
        this.viewModel.dataLive.post(new SingleLive(response, new NoticeRunnable(this.viewModel, response)));
    }
}
