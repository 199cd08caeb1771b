package app.http1;

import app.codec.RetryFragment;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingTimeout;
import okio.Source;
import okio.Timeout;

/**
 * Base source for an HTTP response body that is read from the codec's source.
 */
public abstract class AbstractSource implements Source {
  public final ForwardingTimeout timeout;
  public boolean closed;

  /**
   * Codec whose source, connection and state this body uses.
   */
  public final RetryFragment exchange;

  public AbstractSource(RetryFragment exchange) {
    this.exchange = exchange;
    // Wraps the codec source's timeout so closeSource can detach it without altering the shared
    // source.
    this.timeout = new ForwardingTimeout(exchange.source.timeout());
  }

  @Override
  public long read(Buffer sink, long byteCount) throws IOException {
    try {
      return exchange.source.read(sink, byteCount);
    } catch (IOException e) {
      // Marks the stream failed and moves state to 6 before rethrowing, so a failed read still
      // ends the body.
      exchange.connection.noNewExchanges();
      closeSource();
      throw e;
    }
  }

  @Override
  public final Timeout timeout() {
    return timeout;
  }

  /**
   * Marks the response body as finished and detaches the timeout. State 5 means the body is
   * being read, state 6 means it is closed; any other state is an error.
   */
  public final void closeSource() {
    if (exchange.state == 5){
      // Swaps in NONE before clearing the old deadline and timeout.
      Timeout oldDelegate = timeout.delegate();
      timeout.setDelegate(Timeout.NONE);
      oldDelegate.clearDeadline();
      oldDelegate.clearTimeout();
      exchange.state = 6;
    }else{
      // A repeat call in state 6 is a no-op.
      if(exchange.state != 6){
        throw new IllegalStateException("state: " + exchange.state);
      }
    }
  }
}
