/*
 * Declares a future that can run a callback on a given executor.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
	void addListener(Runnable task, Executor executor);
}
