package executor;

import executor.h_2;

public final class ReportingRunnable extends h_2 implements Runnable {
	public final Runnable task;

	public ReportingRunnable(Runnable runnable) {
		// Throws NullPointerException on a null runnable at construction.
		runnable.getClass();
		this.task = runnable;
	}

	@Override
	public final String i() {
		String description = String.valueOf(this.task);
		// 7 covers "task=[" and "]"; a 3-char description gives capacity 10.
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
			l(throwable);
			z6.q_2.a(throwable);
			// Wrapping lets checked throwables leave run(), which cannot declare them.
			throw new RuntimeException(throwable);
		}
	}
}
