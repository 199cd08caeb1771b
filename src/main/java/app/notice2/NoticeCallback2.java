/*
 * Routes the results of notice requests into the NoticeViewModel's live streams, with the integer
 * kind choosing the handling. Each Callback method switches on kind. Kinds 0 and 1 report loading,
 * exceptions and failures. Any other kind handles success only, posting the notification list to
 * the view model's notifications stream. Successful kind 0 and kind 1 responses go to dataLive
 * paired with an action, and a response carrying an error message is also posted to errorLive
 * first.
 */
package app.notice2;

import action.ResponseAction;
import api.Callback;
import app.json.JsonParser;
import util.Callbacks;
import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.ListNoticeResponse;
import vn.com.calsazo.androidapp.model.NoticeResponse;
import vn.com.calsazo.androidapp.model.SingleLive;

/** Callback for the notice requests; {@code kind} selects how each result is handled. */
public final class NoticeCallback2 implements Callback {

    /**
     * Kinds 0 and 1 get full handling. Any other value falls to the default branches, which
     * forward only subscription and success.
     */
    public final int kind;
    public final NoticeViewModel viewModel;

    public NoticeCallback2(NoticeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onLoading(boolean loading) {
        // Only kinds 0 and 1 toggle the view model's loading state. Other kinds leave it
        // untouched, so they never show or clear a spinner.
        NoticeViewModel noticeViewModel;
        switch (kind) {
            case 0:
                noticeViewModel = this.viewModel;
                noticeViewModel.setLoading(loading);
                return;
            case 1:
                noticeViewModel = this.viewModel;
                noticeViewModel.setLoading(loading);
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // For kinds other than 0 and 1 the throwable is dropped without being posted anywhere.
        NoticeViewModel noticeViewModel;
        switch (kind) {
            case 0:
                noticeViewModel = this.viewModel;
                noticeViewModel.exceptionLive.post(throwable);
                return;
            case 1:
                noticeViewModel = this.viewModel;
                noticeViewModel.exceptionLive.post(throwable);
                return;
            default:
                return;
        }
    }

    @Override
    public void onFailure(BaseResponse response, int code) {
        NoticeViewModel noticeViewModel;
        switch (kind) {
            case 0:
                // The code is recorded on the response before branching, so the JSON posted to
                // errorLive carries it.
                response.addCode(code);
                // A 403 shows only the response's error message, falling back to an empty string
                // when it is null. For kind 0, a 404 is swallowed while any other code goes to
                // errorLive as JSON.
                if (code == 403) {
                    noticeViewModel = this.viewModel;
                    noticeViewModel.messageLive.post(response.getErrorMessage() != null ? response.getErrorMessage() : "");
                    return;
                } else if (code != 404) {
                    noticeViewModel = this.viewModel;
                    noticeViewModel.errorLive.post(JsonParser.toJson(response));
                    return;
                } else {
                    // 404 is not reported
                    return;
                }
            case 1:
                response.addCode(code);
                // Unlike kind 0, kind 1 also reports a 404 through errorLive.
                if (code == 403) {
                    noticeViewModel = this.viewModel;
                    noticeViewModel.messageLive.post(response.getErrorMessage() != null ? response.getErrorMessage() : "");
                    return;
                } else {
                    noticeViewModel = this.viewModel;
                    noticeViewModel.errorLive.post(JsonParser.toJson(response));
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onSubscribe(Object obj) {
        // Every kind delegates to the same shared subscribe handler.
        switch (kind) {
            case 0:
                Callbacks.handleSubscribe(this, obj);
                return;
            case 1:
                Callbacks.handleSubscribe(this, obj);
                return;
            default:
                Callbacks.handleSubscribe(this, obj);
                return;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast assumes the response class matches the kind. Kind 1 expects a NoticeResponse
        // and every other kind a ListNoticeResponse, and a mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                handleNoticeList((ListNoticeResponse) response);
                return;
            case 1:
                NoticeResponse noticeResponse = (NoticeResponse) response;
                // An error message does not stop delivery: the response is still posted to
                // dataLive afterwards, paired with a ResponseAction of type 6.
                if (noticeResponse.getErrorMessage() != null) {
                    this.viewModel.errorLive.post(JsonParser.toJson(noticeResponse));
                }
                this.viewModel.dataLive.post(new SingleLive(noticeResponse, new ResponseAction(6, this.viewModel, noticeResponse)));
                return;
            default:
                handleNoticeList((ListNoticeResponse) response);
                return;
        }
    }

    public final void handleNoticeList(ListNoticeResponse listNoticeResponse) {
        ListNoticeResponse it = listNoticeResponse;
        NoticeViewModel noticeViewModel;
        // Kind 0 wraps the list with a NoticeRunnable for the screen to act on. Other kinds skip
        // the error check and post only the list's notifications.
        switch (kind) {
            case 0:
                if (it.getErrorMessage() != null) {
                    noticeViewModel = this.viewModel;
                    noticeViewModel.errorLive.post(JsonParser.toJson(it));
                }
                noticeViewModel = this.viewModel;
                noticeViewModel.dataLive.post(new SingleLive(it, new NoticeRunnable(it, viewModel)));
                return;
            default:
                noticeViewModel = this.viewModel;
                noticeViewModel.notifications.post(it.getNotifications());
                return;
        }
    }
}
