/*
 * Checks that ListeningDecorator turns a plain executor's submit into a Guava ListenableFuture
 * whose result and listeners both arrive, and that InputStreams.toByteArray reads a stream to its
 * end.
 */
package executor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import java.io.ByteArrayInputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import streams.InputStreams;

public class ListeningDecoratorTest {
  @Test public void submitReturnsAListenableFutureAndStreamsReadFully() throws Exception {
    ListeningDecorator executor = new ListeningDecorator(Executors.newSingleThreadExecutor());
    // The raw ListenableFuture type matches what submit declares; get returns the callable's
    // value.
    ListenableFuture future = executor.submit(() -> "done");
    CountDownLatch heard = new CountDownLatch(1);
    // directExecutor runs the listener on whichever thread completes the future.
    future.addListener(heard::countDown, MoreExecutors.directExecutor());
    assertEquals("done", future.get(5, TimeUnit.SECONDS));
    // FutureTask wakes get() before it runs done(), which calls the listeners: wait for them.
    assertTrue(heard.await(5, TimeUnit.SECONDS));
    executor.shutdown();

    byte[] data = new byte[20000];
    // The one non-zero byte at the last index shows that the copy reached the end of the 20000
    // bytes.
    data[19999] = 7;
    assertArrayEquals(data, InputStreams.toByteArray(new ByteArrayInputStream(data)));
  }
}
