/*
 * Defers all real work: startWork queues a DeferredTaskRunnable of kind 11 on the background
 * executor and returns a settable future that is completed elsewhere, as IndexedRunnable does by
 * setting retry or chaining a delegate's start future. The lock and areConstraintsUnmet are shared
 * with that completion step, and stops are forwarded to the delegate once one exists.
 */
package workers;

import android.content.Context;

import tasks.DeferredTaskRunnable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Runs the worker class named in its input data once that work's constraints are met; DeferredTaskRunnable kind 11
 * sets up the delegate on the background executor.
 */
public class ConstraintTrackingWorker extends ListenableWorker implements WorkConstraintsCallback {
    public final WorkerParameters workerParameters;
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture<Result> future = SettableFuture.create();
    public ListenableWorker delegate;

    public ConstraintTrackingWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.workerParameters = workerParameters;
    }

    @Override
    public ListenableFuture<Result> startWork() {
        getBackgroundExecutor().execute(new DeferredTaskRunnable(11, this));
        return future;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // The delegate stays null until setup assigns it, and a delegate that has already stopped
        // is not stopped again.
        if (delegate != null && !delegate.isStopped()) {
            delegate.stop();
        }
    }

    @Override
    public void onAllConstraintsMet(List<String> workSpecIds) {
    }

    @Override
    public void onAllConstraintsNotMet(List<String> workSpecIds) {
        synchronized (lock) {
            areConstraintsUnmet = true;
        }
    }
}
