/*
 * Holds model bytes as an array set through setBytes or as a backing ByteBlob; reads prefer the
 * array, then the blob, and give null and size 0 when neither is present.
 */
package com.obretra.bradetix;

public abstract class AbstractModelData implements ByteSource {
    private ByteBlob source;
    private byte[] bytes;

    protected AbstractModelData(ByteBlob blob) {
        source = blob;
    }

    protected AbstractModelData() {
        source = null;
    }

    protected ByteBlob getSource() {
        return source;
    }

    @Override
    public byte[] getBytes() {
        if (bytes != null) {
            return bytes;
        }
        if (source != null) {
            return source.getBytes();
        }
        return null;
    }

    @Override
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int getSize() {
        if (bytes != null) {
            return bytes.length;
        }
        if (source != null) {
            return source.size();
        }
        return 0;
    }

    @Override
    public ByteBlob copy() {
        // The new blob, built from the current bytes, replaces the source that later reads fall
        // back to.
        source = new ByteBlob(getBytes());
        return source;
    }
}
