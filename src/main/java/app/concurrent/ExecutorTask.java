package app.concurrent;

import java.util.concurrent.Executor;

/** Executor over AppExecutors: kind 1 runs commands on the disk-io pool. */
public final class ExecutorTask implements Executor {
    public final int kind;

    public ExecutorTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        AppExecutors.getInstance().executeOnDiskIO(command);
    }
}
