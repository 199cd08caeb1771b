package encoding;

import java.io.IOException;

/** Writes a value into a context. */
public interface Encoder {
    void encode(Object value, Object context) throws IOException;
}
