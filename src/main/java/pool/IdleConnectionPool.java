package pool;

import java.util.ArrayDeque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

/** Connections kept for reuse; DeferredTaskRunnable kind 14 is its cleanup loop, run on executor. */
public final class IdleConnectionPool {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L,
            TimeUnit.SECONDS, new SynchronousQueue<>(), Util.threadFactory("OkHttp ConnectionPool", true));
    public final ArrayDeque<PooledConnection> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    public final long keepAliveNanos;
    public boolean cleanupRunning;

    public IdleConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit unit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveNanos = unit.toNanos(keepAliveDuration);
    }

    /** Calls still holding the connection; references of calls that were dropped are pruned first. */
    public int allocationCount(PooledConnection connection, long now) {
        connection.allocations.removeIf(reference -> reference.get() == null);
        return connection.allocations.size();
    }
}
