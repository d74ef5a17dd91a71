package app.buffer;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import k2.e_2;

public class ByteBufferRewinder implements e_2<ByteBuffer>
{
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer)
    {
        this.buffer = buffer;
    }

    /**
     * Rewinds the shared buffer to byte 0 and leaves the limit unchanged. The Buffer cast binds
     * the call to Buffer.position(int), which exists on every Java version.
     */
    @NonNull
    @Override
    public ByteBuffer a()
    {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void b()
    {
    }

    public static class Factory implements e_2.a_2<ByteBuffer>
    {
        @NonNull
        @Override
        public Class<ByteBuffer> a()
        {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public e_2<ByteBuffer> b(ByteBuffer data)
        {
            return new ByteBufferRewinder(data);
        }
    }
}
