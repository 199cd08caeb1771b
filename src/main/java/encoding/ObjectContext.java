/*
 * Receives an object's fields one at a time, each named by a FieldDescriptor; every add returns a
 * context, so calls can be chained.
 */
package encoding;

import java.io.IOException;

/** Receives an object's named fields. */
public interface ObjectContext {
    ObjectContext addObject(FieldDescriptor descriptor, Object value) throws IOException;

    ObjectContext addLong(FieldDescriptor descriptor, long value) throws IOException;

    ObjectContext addInt(FieldDescriptor descriptor, int value) throws IOException;

    ObjectContext addBoolean(FieldDescriptor descriptor, boolean value) throws IOException;
}
