/*
 * Runs a wrapped task as a Guava future, recording any thrown failure on the future and then
 * rethrowing it.
 */
package executor;

import com.google.common.base.Throwables;
import com.google.common.util.concurrent.AbstractFuture;

public final class ReportingRunnable extends AbstractFuture implements Runnable {
	public final Runnable task;

	public ReportingRunnable(Runnable runnable) {
		// Rejects a null task at construction rather than when run() is called.
		runnable.getClass();
		this.task = runnable;
	}

	@Override
	public final String pendingToString() {
		String description = String.valueOf(this.task);
		// Capacity adds 7: six characters for 'task=[' and one for the closing bracket.
		StringBuilder stringBuilder = new StringBuilder(description.length() + 7);
		stringBuilder.append("task=[").append(description).append("]");
		return stringBuilder.toString();
	}

	@Override
	public final void run() {
		try {
			this.task.run();
		} catch (Throwable throwable) {
			// Records the failure on this future before rethrowing it
			setException(throwable);
			// Unchecked throwables propagate as they are; a checked one is wrapped in
			// RuntimeException, since run() cannot declare it.
			Throwables.throwIfUnchecked(throwable);
			throw new RuntimeException(throwable);
		}
	}
}
