package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.s_2;

import z2.k_2;

public class ByteArrayResource implements s_2<byte[]>
{
    public final byte[] data;

    public ByteArrayResource(byte[] data)
    {
        this.data = k_2.d(data);
    }

    /**
     * Returns the stored array itself, so a caller's changes show up in every later get.
     */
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
    public void b()
    {
    }

    @NonNull
    @Override
    public Class<byte[]> c()
    {
        return byte[].class;
    }
}
