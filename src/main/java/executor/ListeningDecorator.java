/*
 * Adapts a plain ExecutorService so that submissions return Guava listenable futures.
 * AbstractExecutorService.submit calls newTaskFor, which wraps the work in a ListenableFutureTask,
 * and then hands it to execute, which forwards it to the wrapped service. Shutdown, termination
 * and waiting are forwarded unchanged. The Guava import takes precedence over the same-named
 * interface in this package.
 */
package executor;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

public class ListeningDecorator extends AbstractExecutorService implements ListeningExecutorService {
	public final ExecutorService delegate;

	public ListeningDecorator(ExecutorService delegate) {
		// getClass() throws NullPointerException for a null service here, rather than on first
		// use.
		delegate.getClass();
        this.delegate = delegate;
	}

	public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
		return delegate.awaitTermination(timeout, unit);
	}

	public final void execute(Runnable command) {
		delegate.execute(command);
	}

	public final boolean isShutdown() {
		return delegate.isShutdown();
	}

	public final boolean isTerminated() {
		return delegate.isTerminated();
	}

	public final void shutdown() {
		delegate.shutdown();
	}

	public final ListenableFuture submit(Callable callable) {
		// The cast holds because every task is made by newTaskFor below as a ListenableFutureTask.
		return (ListenableFuture) super.submit(callable);
	}

	public final List shutdownNow() {
		return delegate.shutdownNow();
	}

	public final String toString() {
		String base = super.toString();
		String delegateText = String.valueOf(this.delegate);
		int length = String.valueOf(base).length();
        StringBuilder stringBuilder =
				new StringBuilder((length + 2) + delegateText.length());
		stringBuilder.append(base).append("[").append(delegateText).append("]");
		return stringBuilder.toString();
	}

	public final RunnableFuture newTaskFor(Runnable runnable, Object value) {
		// Runnable submissions are turned into callables that return the given value, so both
		// overloads produce the same task type.
		return ListenableFutureTask.create(Executors.callable(runnable, value));
	}

	public final RunnableFuture newTaskFor(Callable callable) {
		return ListenableFutureTask.create(callable);
	}

	public final Future submit(Runnable runnable) {
		return submitTask(runnable);
	}

	public final Future submit(Runnable runnable, Object result) {
		return submitTaskWithResult(runnable, result);
	}

	public final Future submitTask(Runnable runnable) {
		return (ListenableFuture) super.submit(runnable);
	}

	public final Future submitTaskWithResult(Runnable runnable, Object result) {
		return (ListenableFuture) super.submit(runnable, result);
	}
}
