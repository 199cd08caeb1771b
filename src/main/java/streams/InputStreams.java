/*
 * Reads an entire InputStream into a byte array by filling a queue of growing buffers, then
 * copying them into one array of exactly the length read.
 */
package streams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

import com.google.common.io.ByteStreams;
import com.google.common.primitives.Ints;

public abstract class InputStreams
{
    static
    {
        ByteStreams.nullOutputStream();
    }

    // Reads the whole stream into buffers of doubling size, then joins them into one array
    public static byte[] toByteArray(InputStream inputStream) throws IOException
    {
        if (inputStream == null) throw new NullPointerException();
        ArrayDeque arrayDeque = new ArrayDeque(20);
        int bufferSize = 8192;
        int totalRead = 0;
        byte[] result;
        // 2147483639 caps the total. Every chunk except the last is filled completely before the
        // next is allocated, so copying the chunks in order reproduces the stream.
        while (totalRead < 2147483639)
        {
            // Sizes double from 8192 (8192, 16384, 32768, ...) but never exceed the room left
            // under the cap.
            int chunkSize = Math.min(bufferSize, 2147483639 - totalRead);
            byte[] chunk = new byte[chunkSize];
            arrayDeque.add(chunk);
            int offset = 0;
            while (offset < chunkSize)
            {
                int read = inputStream.read(chunk, offset, chunkSize - offset);
                if (read == -1)
                {
                    // For example, a 20000-byte stream fills the 8192-byte chunk, reads 11808
                    // bytes into the 16384-byte chunk and then hits -1; the loop copies 8192 and
                    // then 11808 bytes into a 20000-byte result.
                    result = new byte[totalRead];
                    int copied;
                    for (int remaining = totalRead; remaining > 0; remaining -= copied)
                    {
                        byte[] buffer = (byte[]) arrayDeque.remove();
                        copied = Math.min(remaining, buffer.length);
                        System.arraycopy(buffer, 0, result, totalRead - remaining, copied);
                    }
                    return result;
                }
                offset += read;
                totalRead += read;
            }
            // saturatedCast holds the doubled size at Integer.MAX_VALUE instead of letting it wrap
            // to a negative value.
            bufferSize = Ints.saturatedCast((long) bufferSize * 2);
        }
        // At the cap, a single extra byte means the input cannot fit, which raises
        // OutOfMemoryError.
        if (inputStream.read() != -1)
        {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        result = new byte[2147483639];
        int copied;
        for (int remaining = 2147483639; remaining > 0; remaining -= copied)
        {
            byte[] buffer = (byte[]) arrayDeque.remove();
            copied = Math.min(remaining, buffer.length);
            System.arraycopy(buffer, 0, result, 2147483639 - remaining, copied);
        }
        return result;
    }
}
