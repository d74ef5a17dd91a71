/*
 * Wraps a byte array as a Glide Resource. The reported size is the array length, and recycle does
 * nothing, so the array is simply left to the garbage collector.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]>
{
    public final byte[] data;

    public ByteArrayResource(byte[] data)
    {
        this.data = Preconditions.checkNotNull(data);
    }

    @NonNull
    @Override
    public byte[] get()
    {
        return data;
    }

    @Override
    public int getSize()
    {
        return data.length;
    }

    @Override
    public void recycle()
    {
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass()
    {
        return byte[].class;
    }
}
