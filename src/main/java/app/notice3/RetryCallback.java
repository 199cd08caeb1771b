package app.notice3;

import app.listener.RetryListener;
import app.task.TaskRunnable;
import app.util.DateUtils;

/**
 * Both outcomes hide loading first. Success schedules TaskRunnable with code and 3 through
 * runWhenReady, and failure opens arg1 and arg2 directly.
 */
public final class RetryCallback implements RetryListener {
    public final int code;
    public final String arg1;
    public final String arg2;
    public final NoticeFragment owner;

    public RetryCallback(int code, String arg1, String arg2, NoticeFragment owner) {
        this.owner = owner;
        this.code = code;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void onSuccess() {
        NoticeFragment fragment = this.owner;
        fragment.hideLoading();
        DateUtils.runWhenReady(fragment.baseActivity, fragment.getFragmentAggregator(), new TaskRunnable(code, 3, fragment));
    }

    @Override
    public final void onFailure() {
        NoticeFragment fragment = this.owner;
        fragment.hideLoading();
        fragment.openFile(arg1, arg2);
    }
}
