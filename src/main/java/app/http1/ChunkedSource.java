/*
 * Passes reads straight to the codec's source until it reports end of stream. At that point it
 * marks itself finished and moves the codec state from 5 to 6 through closeSource.
 */
package app.http1;

import java.io.IOException;

import okio.Buffer;
import app.codec.RetryFragment;

/**
 * An HTTP body without a known length; it ends when the underlying source is exhausted.
 */
public final class ChunkedSource extends AbstractSource{
  public boolean finished;

  @Override public final long read(Buffer sink, long byteCount) throws IOException {
    if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
    if (closed) throw new IllegalStateException("closed");
    if (finished) return -1;

    long bytes = super.read(sink, byteCount);
    if (bytes == -1L) {
      finished = true;
      closeSource();
      return -1;
    }
    return bytes;
  }

  @Override public final void close() {
    if (closed) return;
    // Only an unfinished body still needs closeSource, because a finished one has already moved
    // the state to 6.
    if (!finished) closeSource();

    this.closed = true;
  }

  protected ChunkedSource(RetryFragment exchange) {
    super(exchange);
  }
}
