/*
 * Streams Java values as JSON through Android's JsonWriter, acting as both the object context and
 * the value context that encoders write into. writeValue chooses the form: null, numbers and enum
 * names as literals, byte arrays as Base64 text, other arrays and collections as JSON arrays, and
 * String-keyed maps as objects. Any other value goes to an encoder looked up by its exact class,
 * with fallbackEncoder as the last resort. Object encoders receive this instance and add fields
 * through addObject, addInt, addLong and addBoolean, each writing a name then a value into the
 * object writeValue opened, so nesting follows the recursion.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import encoding.Encoder;
import encoding.EncodingException;
import encoding.FieldDescriptor;
import encoding.ObjectContext;
import encoding.ObjectEncoder;
import encoding.ScalarEncoder;
import encoding.ValueContext;

public final class JsonEncoder implements ObjectContext, ValueContext
{
    /**
     * Shared by all nested writes, so begin and end calls from recursive writeValue calls nest in
     * call order.
     */
    public final JsonWriter jsonWriter;
    /**
     * When set, null fields are omitted, including null values inside maps, because map entries
     * also go through writeField.
     */
    public final boolean skipNulls;
    /**
     * Both maps are keyed by exact Class, so a subclass does not match its parent's entry.
     */
    public final Map objectEncoders, valueEncoders;
    /**
     * Called for values that no earlier branch of writeValue handles, inside an object writeValue
     * has already begun.
     */
    public final ObjectEncoder fallbackEncoder;
    /**
     * Checked by checkActive before writes; once false, those writes throw.
     */
    public boolean active = true;

    public JsonEncoder(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean skipNulls)
    {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    @Override
    public final ValueContext writeString(String str) throws IOException
    {
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.value(str);
        return this;
    }

    @Override
    public final ValueContext writeBoolean(boolean z) throws IOException
    {
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.value(z);
        return this;
    }

    @Override
    public final ObjectContext addObject(FieldDescriptor descriptor, Object obj) throws IOException
    {
        // Object fields go through writeField, so skipNulls applies to them, unlike the primitive
        // add methods, which always write their field.
        return writeField(obj, descriptor.name);
    }

    public final void checkActive()
    {
        if (!this.active) throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }

    @Override
    public final ObjectContext addLong(FieldDescriptor descriptor, long j) throws IOException
    {
        String str = descriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(j);
        return this;
    }

    // Null values are left out entirely when skipNulls is set
    public final JsonEncoder writeField(Object obj, String str) throws IOException
    {
        JsonWriter jsonWriter = this.jsonWriter;
        // With skipNulls false, a null still produces its name followed by null, for example
        // "note":null.
        if (!this.skipNulls)
        {
            checkActive();
            jsonWriter.name(str);
            if (obj == null)
            {
                jsonWriter.nullValue();
                return this;
            }
            return writeValue(obj);
        }
        JsonEncoder jsonEncoder;
        if (obj == null)
        {
            jsonEncoder = this;
            return jsonEncoder;
        }
        checkActive();
        jsonWriter.name(str);
        return writeValue(obj);
    }

    @Override
    public final ObjectContext addInt(FieldDescriptor descriptor, int i) throws IOException
    {
        String str = descriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(i);
        return this;
    }

    @Override
    public final ObjectContext addBoolean(FieldDescriptor descriptor, boolean z) throws IOException
    {
        String str = descriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(z);
        return this;
    }

    public final JsonEncoder writeValue(Object obj) throws IOException
    {
        Object key;
        String string;
        byte[] bytes;
        String base64;
        JsonEncoder jsonEncoder;
        JsonWriter jsonWriter = this.jsonWriter;
        if (obj == null)
        {
            jsonEncoder = this;
            jsonWriter.nullValue();
        }
        else
        {
            // Numbers are tested before arrays, collections and maps, and any Number is written as
            // a numeric literal.
            if (obj instanceof Number) jsonWriter.value((Number) obj);
            else
            {
                if (obj.getClass().isArray())
                {
                    if (obj instanceof byte[])
                    {
                        bytes = (byte[]) obj;
                        checkActive();
                        // Flag 2 is Base64.NO_WRAP, giving one unbroken string instead of an array
                        // of bytes; for example, the bytes {1,2,3} become "AQID".
                        base64 = Base64.encodeToString(bytes, 2);
                        jsonWriter.value(base64);
                        return this;
                    }
                    // Every other array becomes a JSON array. Primitive arrays are written element
                    // by element directly, while object arrays recurse, so each element can be any
                    // supported value.
                    jsonWriter.beginArray();
                    if (obj instanceof int[])
                    {
                        int[] ints = (int[]) obj;
                        int length = ints.length;
                        for (int index = 0; index < length; index++)
                            jsonWriter.value(ints[index]);
                    }
                    else
                    {
                        if (obj instanceof long[])
                        {
                            long[] longs = (long[]) obj;
                            int length = longs.length;
                            for (int index = 0; index < length; index++)
                            {
                                long j = longs[index];
                                checkActive();
                                jsonWriter.value(j);
                            }
                        }
                        else
                        {
                            if (obj instanceof double[])
                            {
                                double[] doubles = (double[]) obj;
                                int length = doubles.length;
                                for (int index = 0; index < length; index++) jsonWriter.value(doubles[index]);
                            }
                            else
                            {
                                if (obj instanceof boolean[])
                                {
                                    boolean[] booleans = (boolean[]) obj;
                                    int length = booleans.length;
                                    for (int index = 0; index < length; index++) jsonWriter.value(booleans[index]);
                                }
                                else
                                {
                                    if (obj instanceof Number[])
                                    {
                                        Number[] numberArr = (Number[]) obj;
                                        // Each Number goes back through writeValue, where the
                                        // Number branch writes it; a null element becomes null.
                                        for (Number number : numberArr) writeValue(number);
                                    }
                                    else
                                    {
                                        Object[] objArr = (Object[]) obj;
                                        for (Object obj2 : objArr) writeValue(obj2);
                                    }
                                }
                            }
                        }
                    }
                    jsonWriter.endArray();
                    return this;
                }
                if (obj instanceof Collection)
                {
                    Collection collection = (Collection) obj;
                    jsonWriter.beginArray();
                    Iterator it = collection.iterator();
                    while (it.hasNext()) writeValue(it.next());
                    jsonWriter.endArray();
                    return this;
                }
                if (obj instanceof Map)
                {
                    Map map = (Map) obj;
                    jsonWriter.beginObject();
                    Iterator entries = map.entrySet().iterator();
                    while (entries.hasNext())
                    {
                        Map.Entry entry = (Map.Entry) entries.next();
                        key = entry.getKey();
                        try
                        {
                            // Keys must be Strings. Each entry becomes a field written through
                            // writeField, and a non-String key turns the ClassCastException into
                            // an EncodingException naming the key and its class.
                            string = (String) key;
                            writeField(entry.getValue(), string);
                        }
                        catch (ClassCastException e)
                        {
                            throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                        }
                    }
                    jsonWriter.endObject();
                    return this;
                }
                else
                {
                    Class<?> cls = obj.getClass();
                    // An object encoder wins over a value encoder for the same class, and its
                    // output is wrapped in braces here, so it only adds fields.
                    Encoder encoder = (ObjectEncoder) this.objectEncoders.get(cls);
                    if (encoder != null)
                    {
                        jsonWriter.beginObject();
                        encoder.encode(obj, this);
                        jsonWriter.endObject();
                        return this;
                    }

                    Class<?> valueClass = obj.getClass();
                    // Value encoders get no braces and must write exactly one scalar, as
                    // ValueEncoder does with writeString or writeBoolean.
                    Encoder valueEncoder = (ScalarEncoder) this.valueEncoders.get(valueClass);
                    if (valueEncoder != null)
                    {
                        valueEncoder.encode(obj, this);
                        return this;
                    }
                    // Enums without a registered encoder are written by name(); for example, a
                    // constant RED becomes "RED".
                    if (obj instanceof Enum)
                    {
                        String name = ((Enum<?>) obj).name();
                        checkActive();
                        jsonWriter.value(name);
                        return this;
                    }
                    // Reached for anything still unmatched. With a MapEntryEncoder of kind 0 as
                    // the fallback, this throws EncodingException after the opening brace is
                    // written.
                    jsonWriter.beginObject();
                    this.fallbackEncoder.encode(obj, this);
                    jsonWriter.endObject();
                }
            }
            jsonEncoder = this;
        }
        return jsonEncoder;
    }
}
