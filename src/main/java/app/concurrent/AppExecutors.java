package app.concurrent;

import util.DateUtils;

public final class AppExecutors extends DateUtils {
    public static volatile AppExecutors instance;

    public static final ExecutorTask EXECUTOR_TASK = new ExecutorTask(1);

    public final AppExecutorsImpl delegate = new AppExecutorsImpl();

    /**
     * Double-checked lazy init: the volatile field makes the fully built instance visible to
     * threads that skip the lock.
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

    /**
     * Runs on the delegate's four-thread pool.
     */
    public final void executeDiskIo(Runnable runnable) {
        delegate.execute(runnable);
    }

    public final boolean isMainThread() {
        return delegate.isMainThread();
    }

    public final void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }
}
