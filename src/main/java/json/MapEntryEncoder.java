/*
 * Encodes a Map.Entry as an object with key and value fields, or reports a type that has no
 * encoder, depending on the kind given at construction.
 */
package json;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import encoding.EncodingException;
import encoding.ObjectContext;
import encoding.ObjectEncoder;

import fields.EntryFields;

public final class MapEntryEncoder implements ObjectEncoder
{
    public final int kind;

    public MapEntryEncoder(int i)
    {
        this.kind = i;
    }

    @Override
    public final void encode(Object o, Object o2) throws IOException
    {
        // Kind 1 encodes entries; kind 0 and every other value throw an EncodingException naming
        // the value's canonical class name.
        switch (this.kind)
        {
            case 0:
                Object obj = (ObjectContext) o2;
                StringBuilder stringBuilder = new StringBuilder("Couldn't find encoder for type ");
                stringBuilder.append(o.getClass().getCanonicalName());
                String string = stringBuilder.toString();

                throw new EncodingException(string);
            case 1:
            {
                Map.Entry entry = (Map.Entry) o;
                ObjectContext context = (ObjectContext) o2;
                Charset charset = EntryFields.charset;
                Object key = entry.getKey();
                // Both fields go through addObject, so the context's null handling applies and the
                // key and value can be any value the context can write; the field names come from
                // EntryFields.
                context.addObject(EntryFields.key, key);
                context.addObject(EntryFields.value, entry.getValue());
                return;
            }
            default:
            {
                ObjectContext context = (ObjectContext) o2;
                throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
            }
        }
    }
}
