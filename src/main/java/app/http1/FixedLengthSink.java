package app.http1;

import app.codec.RetryFragment;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

/** Sink that writes the request body directly to the codec's sink. */
public final class FixedLengthSink implements Sink {
  /** Codec whose sink and state this body uses. */
  public final RetryFragment exchange;
  public final ForwardingTimeout timeout;
  public boolean closed;

  public FixedLengthSink(RetryFragment exchange) {
    this.exchange = exchange;
    timeout = new ForwardingTimeout(exchange.sink.timeout());
  }

  @Override public final Timeout timeout() {
    return timeout;
  }

  @Override public final void write(Buffer source, long byteCount) throws IOException {
    if (closed) throw new IllegalStateException("closed");
    // Bounds check of byteCount against the buffer's size.
    long size = source.size();
    // Rejects negative counts and counts beyond the buffer's size before anything reaches the
    // codec sink.
    if (byteCount < 0L || size < 0L || size < byteCount) {
      throw new ArrayIndexOutOfBoundsException();
    }
    exchange.sink.write(source, byteCount);
  }

  @Override public final void flush() throws IOException {
    // Flushing after close does nothing.
    if (closed) return;
    exchange.sink.flush();
  }

  /**
   * Unlike ChunkedSink, closing writes no terminator and does not flush; it only detaches the
   * timeout and sets state 3.
   */
  @Override public final void close() {
    if (closed) return;
    closed = true;

    Timeout oldDelegate = timeout.delegate();
    timeout.setDelegate(Timeout.NONE);
    oldDelegate.clearDeadline();
    oldDelegate.clearTimeout();
    exchange.state = 3;
  }
}
