/*
 * Pairs a BaseResponse with a Runnable so the two travel as one immutable value. Both are checked
 * through ErrorReporter.checkNotNull, and this class only returns them and never uses them.
 */
package vn.com.calsazo.androidapp.model;

import app.common.ErrorReporter;

public class SingleLive {
    private final BaseResponse data;
    private final Runnable runnable;

    public SingleLive(BaseResponse baseResponse, Runnable runnable) {
        ErrorReporter.checkNotNull(baseResponse, "data");
        ErrorReporter.checkNotNull(runnable, "runnable");
        this.data = baseResponse;
        this.runnable = runnable;
    }

    public BaseResponse getData() {
        return this.data;
    }

    public Runnable getRunnable() {
        return this.runnable;
    }
}
