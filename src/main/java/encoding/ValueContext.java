/*
 * Takes a single bare value; each write returns a context for chaining.
 */
package encoding;

import java.io.IOException;

/** Receives one bare value. */
public interface ValueContext {
    ValueContext writeString(String value) throws IOException;

    ValueContext writeBoolean(boolean value) throws IOException;
}
