/*
 * Wraps a non-null byte array as a Resource whose size is the array length; get returns that same
 * array, and recycle does nothing.
 */
package app.bytes;

import app.common.Preconditions;

import app.resource.Resource;

public class ByteArrayFetcher implements Resource<byte[]> {

    private final byte[] data;

    public ByteArrayFetcher(final byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public void recycle() {
    }

    @Override
    public byte[] get() {
        return data;
    }
}
