package executor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import java.io.ByteArrayInputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import streams.InputStreams;

public class ListeningDecoratorTest {
  @Test public void submitReturnsAListenableFutureAndStreamsReadFully() throws Exception {
    ListeningDecorator executor = new ListeningDecorator(Executors.newSingleThreadExecutor());
    ListenableFuture future = executor.submit(() -> "done");
    AtomicBoolean heard = new AtomicBoolean();
    future.addListener(() -> heard.set(true), MoreExecutors.directExecutor());
    assertEquals("done", future.get(5, TimeUnit.SECONDS));
    assertTrue(heard.get());
    executor.shutdown();

    byte[] data = new byte[20000];
    data[19999] = 7;
    assertArrayEquals(data, InputStreams.toByteArray(new ByteArrayInputStream(data)));
  }
}
