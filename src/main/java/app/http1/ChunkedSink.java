/*
 * Frames request body bytes as HTTP/1.1 chunks on the codec's sink. Each write emits one chunk.
 * Close emits the terminating empty chunk, detaches the timeout and sets the codec state to 3.
 * After close, write throws while flush and a second close do nothing.
 */
package app.http1;

import app.codec.RetryFragment;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

public final class ChunkedSink implements Sink {
  /** Codec whose sink and state this body uses. */
  public final RetryFragment exchange;
  public final ForwardingTimeout timeout;
  public boolean closed;

  public ChunkedSink(RetryFragment exchange) {
    this.exchange = exchange;
    this.timeout = new ForwardingTimeout(exchange.sink.timeout());
  }

  @Override public final Timeout timeout() {
    return timeout;
  }

  @Override public final void write(Buffer source, long byteCount) throws IOException {
    if (closed) throw new IllegalStateException("closed");
    // Zero bytes are skipped because a zero-size chunk would mark the end of the body.
    if (byteCount == 0) return;

    // For 26 bytes the frame is "1a", CRLF, the 26 bytes, then CRLF.
    exchange.sink.writeHexadecimalUnsignedLong(byteCount);
    exchange.sink.writeUtf8("\r\n");
    exchange.sink.write(source, byteCount);
    exchange.sink.writeUtf8("\r\n");
  }

  @Override public final synchronized void flush() throws IOException {
    if (closed) return;
    exchange.sink.flush();
  }

  @Override public final synchronized void close() throws IOException {
    if (closed) return;
    closed = true;
    exchange.sink.writeUtf8("0\r\n\r\n");
    Timeout oldDelegate = timeout.delegate();
    timeout.setDelegate(Timeout.NONE);
    oldDelegate.clearDeadline();
    oldDelegate.clearTimeout();
    exchange.state = 3;
  }
}
