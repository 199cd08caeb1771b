package app.codec;

import okhttp3.internal.connection.RealConnection;
import okio.BufferedSink;
import okio.BufferedSource;

/**
 * HTTP/1 exchange state shared by the app.http1 bodies: the connection's streams, the body state
 * (3 request body written, 5 response body being read, 6 closed) and the connection that takes no
 * new exchanges once a body fails.
 */
public final class RetryFragment {
  public final RealConnection connection;
  public final BufferedSource source;
  public final BufferedSink sink;
  public int state;

  public RetryFragment(RealConnection connection, BufferedSource source, BufferedSink sink) {
    this.connection = connection;
    this.source = source;
    this.sink = sink;
  }
}
