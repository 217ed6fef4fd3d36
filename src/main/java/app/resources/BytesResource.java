package app.resources;

import app.io.ArrayUtils;

import engine.Resource;

/**
 * Resource backed by an in-memory byte array; its size is the array length.
 */
public class BytesResource implements Resource<byte[]> {
    public final byte[] bytes;

    public BytesResource(byte[] bytes) {
        this.bytes = ArrayUtils.checkNotNull(bytes);
    }

    @Override public void release() {
        // Do nothing.
    }

    @Override public int getSize() {
        return bytes.length;
    }

    @Override public byte[] get() {
        // Returns the held array itself, so a caller's writes change this resource.
        return bytes;
    }

    @Override public Class<byte[]> getResourceClass() {
        return byte[].class;
    }
}
