/*
 * Holds the chat screen's events and starts the chat load at most once per instance, guarded by
 * requested. connect picks the plain chat request or the notice-specific one from noticeId. It
 * hands the result to ApiCallback kind 0, with noticeId as the extra.
 */
package app.notice2;

import android.os.Handler;
import app.api.ApiStores;
import db.BaseViewModel;
import app.livedata.LiveEvent;
import app.domain.ChatUseCase;
import app.common.ErrorReporter;

public final class ChatViewModel extends BaseViewModel {
    public final ChatUseCase useCase;
    /**
     * Set by the first connect call and never cleared here, so later calls do nothing.
     */
    public boolean requested;
    public final LiveEvent accountEvent = new LiveEvent();
    public final LiveEvent loginInfoEvent = new LiveEvent();
    public final LiveEvent noticeEvent = new LiveEvent();
    public final LiveEvent messageSentEvent = new LiveEvent();
    public final LiveEvent notFoundError = new LiveEvent();
    public final LiveEvent loadingEvent = new LiveEvent();
    public final LiveEvent recipientsEvent = new LiveEvent();

    public ChatViewModel(ChatUseCase chatUseCase) {
        ErrorReporter.check(chatUseCase, "useCase");
        this.useCase = chatUseCase;
        new LiveEvent();
    }

    public final void connect(String host, int pageType, Integer noticeId) {
        ErrorReporter.check(host, "host");
        if (!this.requested) {
            this.requested = true;
            // A deferred task on this view model is scheduled one second later on the Handler of
            // the calling thread's Looper.
            new Handler().postDelayed(new tasks.DeferredTaskRunnable(16, this), 1000L);
            ChatUseCase chatUseCase = this.useCase;
            chatUseCase.getClass();
            ApiStores apiService = chatUseCase.api;
            // A null or negative noticeId selects getChat; for example, -1 and null both do, while
            // 0 or 7 select getChatWithNotice.
            subscribeWithCallback((noticeId == null || noticeId.intValue() < 0) ? apiService.getChat(host, pageType) : apiService.getChatWithNotice(host, pageType, noticeId.intValue()), new ApiCallback(this, noticeId, 0));
        }
    }
}
