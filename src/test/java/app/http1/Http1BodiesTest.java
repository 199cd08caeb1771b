/*
 * Tests HTTP/1 body framing and AsyncCall with no network: ChunkedSink and FixedLengthSource run
 * over RetryFragment objects backed by in-memory okio Buffers, and the OkHttp client's interceptor
 * answers every call itself.
 */
package app.http1;

import static org.junit.Assert.assertEquals;

import app.codec.RetryFragment;
import app.network.AsyncCall;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;

public class Http1BodiesTest {
  @Test public void chunkedSinkFramesAndFixedLengthSourceStopsAtLength() throws IOException {
    Buffer wire = new Buffer();
    RetryFragment out = new RetryFragment(null, new Buffer(), wire);
    ChunkedSink sink = new ChunkedSink(out);
    sink.write(new Buffer().writeUtf8("hello"), 5);
    sink.close();
    // The chunk size is written in hex, then the data, and closing adds the zero-size chunk and
    // blank line that end the body.
    assertEquals("5\r\nhello\r\n0\r\n\r\n", wire.readUtf8());
    assertEquals(3, out.state);

    RetryFragment in = new RetryFragment(null, new Buffer().writeUtf8("abcdef"), new Buffer());
    // The state is preset before reading; once the fixed length is used up it is expected to move
    // from 5 to 6.
    in.state = 5;
    FixedLengthSource source = new FixedLengthSource(in, 4);
    Buffer body = new Buffer();
    // Asking for 100 bytes yields 4 because the length caps the read, and "ef" stays unread in the
    // source buffer.
    assertEquals(4, source.read(body, 100));
    assertEquals("abcd", body.readUtf8());
    assertEquals(-1, source.read(body, 100));
    assertEquals(6, in.state);
  }

  @Test public void asyncCallHandsTheResponseToTheCallback() {
    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .body(ResponseBody.create(null, "ok")).build()).build();
    AtomicReference<String> got = new AtomicReference<>();
    Call call = client.newCall(new Request.Builder().url("http://127.0.0.1/x").build());
    new AsyncCall(call, new Callback() {
      @Override public void onFailure(Call c, IOException e) { got.set("failure"); }
      @Override public void onResponse(Call c, Response r) throws IOException { got.set(r.body().string()); }
    }).run();
    assertEquals("ok", got.get());
  }
}
