package json;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoderContext;

/**
 * Kind 0 writes o as a String, any other kind as a Boolean, so o must match or the cast throws.
 */
public final class ValueEncoder implements com.google.firebase.encoders.ValueEncoder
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
                ((ValueEncoderContext) o2).add((String) o);
                break;
            default:
                ValueEncoderContext context = (ValueEncoderContext) o2;
                context.add((Boolean) o);
        }
    }
}
