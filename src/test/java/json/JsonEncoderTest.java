/*
 * Checks two things against a fresh Robolectric application: how JsonEncoder writes a map, and
 * what HeartbeatController.recordHeartbeat returns. The encoder gets class-keyed registries of
 * object and value encoders. The test then compares the exact JSON text it writes.
 */
package json;

import static org.junit.Assert.assertEquals;

import heartbeat.HeartbeatController;
import java.io.StringWriter;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonEncoderTest {
  @Test public void encodesMapsEntriesAndValues() throws Exception {
    // These registries are keyed by runtime class. Here they map SimpleEntry to an object encoder,
    // and Boolean and String to value encoders.
    HashMap objects = new HashMap();
    objects.put(AbstractMap.SimpleEntry.class, new MapEntryEncoder(1));
    HashMap values = new HashMap();
    values.put(Boolean.class, new ValueEncoder(1));
    values.put(String.class, new ValueEncoder(0));
    StringWriter out = new StringWriter();
    // A LinkedHashMap keeps insertion order, so the expected string can fix the key order. The
    // expected output also drops the null-valued "skip" key.
    Map map = new LinkedHashMap();
    map.put("n", 1);
    map.put("skip", null);
    map.put("e", new AbstractMap.SimpleEntry("k", new int[] {1, 2}));
    map.put("b", Boolean.TRUE);
    JsonEncoder encoder = new JsonEncoder(out, objects, values, new MapEntryEncoder(0), true);
    encoder.writeValue(map);
    // The writer is flushed so that all written text has reached the StringWriter before it is
    // read.
    encoder.jsonWriter.flush();
    assertEquals("{\"n\":1,\"e\":{\"key\":\"k\",\"value\":[1,2]},\"b\":true}", out.toString());
  }

  @Test public void heartbeatIsNewOncePerDay() {
    HeartbeatController controller = new HeartbeatController(RuntimeEnvironment.getApplication());
    // The three calls share the controller's state, so the second "fire-a" call returns 1 instead
    // of 4 and the order matters.
    assertEquals(4, controller.recordHeartbeat("fire-a"));
    assertEquals(2, controller.recordHeartbeat("fire-b"));
    assertEquals(1, controller.recordHeartbeat("fire-a"));
  }
}
