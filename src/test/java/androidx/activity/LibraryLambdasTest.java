package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import org.junit.Assume;
import org.junit.Test;
import pool.IdleConnectionPool;
import pool.PooledConnection;
import session.CommandResult;
import tracker.InvalidationState;

/** b_2 and MultiTaskRunnable join the build with the tab hosts and chat/media Kotlin files; reached by name until then. */
public class LibraryLambdasTest {
  static Runnable make(String name, Class<?>[] types, Object... args) throws Exception {
    Class<?> cls;
    try { cls = Class.forName(name); } catch (ClassNotFoundException e) { Assume.assumeTrue(name + " not built yet", false); return null; }
    return (Runnable) cls.getConstructor(types).newInstance(args);
  }

  @Test public void libraryKindsDoWhatTheirCodeSays() throws Exception {
    Class<?>[] kindTarget = {int.class, Object.class};
    IdleConnectionPool pool = new IdleConnectionPool(5, 1, TimeUnit.NANOSECONDS);
    PooledConnection idle = new PooledConnection(new Socket());
    idle.idleAtNanos = 0;
    pool.connections.add(idle);
    pool.cleanupRunning = true;
    make("androidx.activity.b_2", kindTarget, 14, pool).run();
    assertTrue(pool.connections.isEmpty());
    assertFalse(pool.cleanupRunning);

    InvalidationState state = new InvalidationState(2);
    state.initialized = true;
    state.tableState.triggerStates[1] = true;
    make("androidx.activity.b_2", kindTarget, 10, state).run();
    assertFalse(state.initialized || state.tableState.triggerStates[1]);
    assertTrue(state.tableState.needsSync);

    SettableFuture done = SettableFuture.create();
    CommandResult result = new CommandResult(0);
    make("app.timing.MultiTaskRunnable", new Class<?>[] {SettableFuture.class, Runnable.class, CommandResult.class},
        done, (Runnable) () -> {}, result).run();
    assertEquals(result, done.get());
    SettableFuture mapped = SettableFuture.create();
    make("app.timing.MultiTaskRunnable", new Class<?>[] {Object.class, Object.class, Object.class, int.class},
        Futures.immediateFuture(2), mapped, (Function<Integer, Integer>) x -> x * 3, 0).run();
    assertEquals(6, mapped.get());
  }
}
