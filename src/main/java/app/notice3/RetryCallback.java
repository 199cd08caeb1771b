package app.notice3;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import app.task.TaskRunnable;
import app.util.DateUtils;

/**
 * Both outcomes hide loading first. Success schedules TaskRunnable with code and 3 through
 * runWhenReady, and failure opens arg1 and arg2 directly.
 */
public final class RetryCallback implements DownloadListener {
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
    public final void onError(ANError error) {
        NoticeFragment fragment = this.owner;
        fragment.hideLoading();
        DateUtils.execute(fragment.baseActivity, fragment.getFragmentAggregator(), new TaskRunnable(code, 3, fragment));
    }

    @Override
    public final void onDownloadComplete() {
        NoticeFragment fragment = this.owner;
        fragment.hideLoading();
        fragment.openFile(arg1, arg2);
    }
}
