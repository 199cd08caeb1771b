/*
 * Reacts to the outcome of a chat download for a ChatFragment: success hides the loading indicator
 * and opens the file, failure hides it and schedules a ChatOpenTask for the same chat.
 */
package app.notice3;

import vn.com.calsazo.androidapp.model.ChatDetailDTO;

import app.util.DateUtils;
import t3.RetryListener;
import app.timing.ChatOpenTask;

public final class PendingAction implements RetryListener {
    public final ChatFragment fragment;
    public final int chatId;
    public final ChatDetailDTO chatDetail;
    public final String title;
    public final String body;

    public PendingAction(ChatFragment chatFragment, int chatId, ChatDetailDTO chatDetailDTO, String title, String body) {
        this.fragment = chatFragment;
        this.chatId = chatId;
        this.chatDetail = chatDetailDTO;
        this.title = title;
        this.body = body;
    }

    /**
     * Runs a ChatOpenTask with the stored chatId and chatDetail in mode 5 through
     * DateUtils.execute.
     */
    @Override
    public final void onError(Exception error) {
        this.fragment.hideLoading();
        DateUtils.execute(this.fragment.baseActivity, this.fragment.getFragmentAggregator(), new ChatOpenTask(this.fragment, this.chatId, this.chatDetail, 5));
    }

    /**
     * title and body are passed to openFile unchanged.
     */
    @Override
    public final void onDownloadComplete() {
        this.fragment.hideLoading();
        this.fragment.openFile(this.title, this.body);
    }
}
