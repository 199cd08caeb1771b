/*
 * Completes a constraint-tracking worker's result future from a delegate's start future, under
 * that worker's lock: a retry result if constraints were reported unmet, otherwise the start
 * future's own outcome.
 */
package tasks;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

import workers.ConstraintTrackingWorker;

/** Kind 28: once the delegate worker's start future completes, pass it on, unless constraints became unmet (retry). */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture<ListenableWorker.Result> startFuture;

    public IndexedRunnable(int kind, ConstraintTrackingWorker worker, ListenableFuture<ListenableWorker.Result> startFuture) {
        this.kind = kind;
        this.worker = worker;
        this.startFuture = startFuture;
    }

    @Override
    public final void run() {
        // The same lock guards onAllConstraintsNotMet's write, so the flag cannot flip between
        // this check and the set.
        synchronized (worker.lock) {
            if (worker.areConstraintsUnmet) {
                worker.future.set(ListenableWorker.Result.retry());
            } else {
                worker.future.setFuture(startFuture);
            }
        }
    }
}
