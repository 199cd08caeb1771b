package threading;

import android.os.Process;

/** Runs the task after setting the running thread's priority. */
public final class WrappedRunnable implements Runnable {
    public final Runnable task;
    public final int priority;

    public WrappedRunnable(Runnable task, int priority) {
        this.task = task;
        this.priority = priority;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(priority);
        task.run();
    }
}
