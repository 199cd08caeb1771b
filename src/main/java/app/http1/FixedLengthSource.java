/*
 * Reads a body of a known byte count from the codec's source, counting down bytesRemaining and
 * calling closeSource once it reaches zero. A stream that ends early fails with ProtocolException
 * and blocks further exchanges on the connection.
 */
package app.http1;

import app.codec.RetryFragment;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okio.Buffer;

/**
 * An HTTP body with a fixed length specified in advance.
 */
public final class FixedLengthSource extends AbstractSource {

  public final RetryFragment exchange2;
  public long bytesRemaining;

  public FixedLengthSource(RetryFragment exchange2, long length){
    super(exchange2);
    this.exchange2 = exchange2;
    bytesRemaining = length;

    // An empty body is complete at once, so the codec state moves to 6 here; closeSource throws
    // unless the state is 5 or 6.
    if (bytesRemaining == 0) {
      closeSource();
    }
  }

  @Override public final long read(Buffer sink, long byteCount) throws IOException {
    if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
    if (closed) throw new IllegalStateException("closed");
    if (bytesRemaining == 0) return -1;

    // Never asks for more than remains: with 10 bytes left and a request for 8192, at most 10 are
    // read.
    long read = super.read(sink, Math.min(bytesRemaining, byteCount));
    if (read == -1L) {
      exchange2.connection.noNewExchanges();
      ProtocolException e = new ProtocolException("unexpected end of stream");
      closeSource();
      throw e;
    }

    bytesRemaining -= read;
    if (bytesRemaining == 0) {
      closeSource();
    }
    return read;
  }

  @Override public final void close(){
    if (closed) return;

    if (bytesRemaining != 0) {
      boolean discarded = false;
      try {
        // Draining leftover bytes within 100 ms keeps the connection usable for further exchanges.
        // A successful drain reaches zero in read, which has already called closeSource.
        discarded = Util.discard(this, 100, TimeUnit.MILLISECONDS);
      } catch (Exception e) {
        // A failed discard is handled like an incomplete one.
      }
      if (!discarded) {
        exchange2.connection.noNewExchanges();
        closeSource(); // Unread bytes remain on the stream.
      }
    }
    closed = true;
  }
}
