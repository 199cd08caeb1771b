/*
 * Lazily created, process-wide TaskExecutor that forwards disk IO work, main-thread checks and
 * main-thread posts to the single AppExecutorsImpl it owns.
 */
package app.concurrent;

import androidx.arch.core.executor.TaskExecutor;

public final class AppExecutors extends TaskExecutor {
    public static volatile AppExecutors instance;

    public static final ExecutorTask EXECUTOR_TASK = new ExecutorTask(1);

    public final AppExecutorsImpl delegate = new AppExecutorsImpl();

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops concurrent first callers from creating two instances.
     */
    public static AppExecutors getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (AppExecutors.class) {
            if (instance == null) {
                instance = new AppExecutors();
            }
        }
        return instance;
    }

    public final void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    public final boolean isMainThread() {
        return delegate.isMainThread();
    }

    public final void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }
}
