package app.notice3;

import t3.RetryListener;

/**
 * Both outcomes hide loading first. A finished download opens arg1 and arg2; a failed one
 * only hides loading.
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
    public final void onError(Exception error) {
        NoticeFragment fragment = this.owner;
        fragment.hideLoading();
    }

    @Override
    public final void onDownloadComplete() {
        NoticeFragment fragment = this.owner;
        fragment.hideLoading();
        fragment.openFile(arg1, arg2);
    }
}
