/*
 * Lets Glide read one ByteBuffer more than once. Each rewindAndGet moves the position back to zero
 * and returns the same buffer, and Factory builds one rewinder per buffer.
 */
package app.buffer;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer>
{
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer)
    {
        this.buffer = buffer;
    }

    /**
     * The cast makes the call go through Buffer.position, so code compiled on newer JDKs still
     * links on runtimes where ByteBuffer lacks its own override.
     */
    @NonNull
    @Override
    public ByteBuffer rewindAndGet()
    {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup()
    {
    }

    public static class Factory implements DataRewinder.Factory<ByteBuffer>
    {
        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass()
        {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data)
        {
            return new ByteBufferRewinder(data);
        }
    }
}
