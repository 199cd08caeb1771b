/*
 * Writes a single scalar into a ValueContext: kind 0 writes the value as a String, and any other
 * kind writes it as a Boolean.
 */
package json;

import java.io.IOException;

import encoding.ScalarEncoder;
import encoding.ValueContext;

public final class ValueEncoder implements ScalarEncoder
{
    public final int kind;

    public ValueEncoder(int i)
    {
        this.kind = i;
    }

    @Override
    public final void encode(Object o, Object o2) throws IOException
    {
        switch (this.kind)
        {
            case 0:
                ((ValueContext) o2).writeString((String) o);
                break;
            default:
                ValueContext context = (ValueContext) o2;
                context.writeBoolean((Boolean) o);
        }
    }
}
