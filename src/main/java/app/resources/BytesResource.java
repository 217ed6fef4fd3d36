/*
 * Wraps a byte array as a Glide Resource: get returns the same array, getSize reports its length
 * in bytes, and recycle frees nothing.
 */
package app.resources;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class BytesResource implements Resource<byte[]> {
    public final byte[] bytes;

    public BytesResource(byte[] bytes) {
        // Null bytes are rejected here.
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override public void recycle() {
        // Do nothing.
    }

    @Override public int getSize() {
        return bytes.length;
    }

    @Override public byte[] get() {
        return bytes;
    }

    @Override public Class<byte[]> getResourceClass() {
        return byte[].class;
    }
}
