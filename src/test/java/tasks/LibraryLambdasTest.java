/*
 * Calls run() directly on DeferredTaskRunnable and MultiTaskRunnable, so each task runs at once on
 * the test thread. Each check then inspects the state the task changed. DeferredTaskRunnable gets
 * two different int selectors with two different targets. MultiTaskRunnable is built in two
 * constructor shapes.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import app.timing.MultiTaskRunnable;
import org.junit.Test;
import pool.IdleConnectionPool;
import pool.PooledConnection;
import session.CommandResult;
import tracker.InvalidationState;

public class LibraryLambdasTest {

  @Test public void libraryKindsDoWhatTheirCodeSays() throws Exception {
    IdleConnectionPool pool = new IdleConnectionPool(5, 1, TimeUnit.NANOSECONDS);
    PooledConnection idle = new PooledConnection(new Socket());
    // An idle time of 0 places the connection at the clock's origin. The run is then expected to
    // leave the pool empty.
    idle.idleAtNanos = 0;
    pool.connections.add(idle);
    // The flag is set to true first, so its later false value shows that the run cleared it.
    pool.cleanupRunning = true;
    new DeferredTaskRunnable(14, pool).run();
    assertTrue(pool.connections.isEmpty());
    assertFalse(pool.cleanupRunning);

    InvalidationState state = new InvalidationState(2);
    state.initialized = true;
    // Both flags start true, so the assertion below can show that the run reset them while setting
    // needsSync.
    state.tableState.triggerStates[1] = true;
    new DeferredTaskRunnable(10, state).run();
    assertFalse(state.initialized || state.tableState.triggerStates[1]);
    assertTrue(state.tableState.needsSync);

    SettableFuture done = SettableFuture.create();
    CommandResult result = new CommandResult(0);
    // The empty lambda runs, and then the done future is completed with the result object.
    new MultiTaskRunnable(done, () -> {}, result).run();
    assertEquals(result, done.get());
    SettableFuture mapped = SettableFuture.create();
    // The immediate input of 2 is mapped through x * 3, so the mapped future holds 6.
    new MultiTaskRunnable(Futures.immediateFuture(2), mapped, (Function<Integer, Integer>) x -> x * 3, 0).run();
    assertEquals(6, mapped.get());
  }
}
