/*
 * Pairs a Guava listenable future, which handles completion, listeners and results through
 * forwarding, with a scheduled future that supplies delay and ordering. The explicit Guava import
 * takes precedence over this package's own ListenableFuture interface.
 */
package executor;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class ListenableScheduledTask extends ForwardingListenableFuture implements ScheduledFuture {
	public final ListenableFuture listenable;
	public final ScheduledFuture scheduledFuture;

	public ListenableScheduledTask(ListenableFuture listenableFuture, ScheduledFuture scheduledFuture) {
		this.listenable = listenableFuture;
		this.scheduledFuture = scheduledFuture;
	}

	public final int compareTo(Object other) {
		return this.scheduledFuture.compareTo((Delayed) other);
	}

	public final long getDelay(TimeUnit timeUnit) {
		return this.scheduledFuture.getDelay(timeUnit);
	}

	/**
	 * The scheduled future is cancelled only if the listenable one actually became cancelled, so a
	 * task that has already finished leaves the schedule untouched.
	 */
	public final boolean cancel(boolean mayInterrupt) {
		boolean cancelled = super.cancel(mayInterrupt);
		if (cancelled) {
			this.scheduledFuture.cancel(mayInterrupt);
		}
		return cancelled;
	}

	@Override
	public final ListenableFuture delegate() {
		return this.listenable;
	}
}
