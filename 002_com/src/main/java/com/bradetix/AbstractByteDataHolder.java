/*
 * Holds a byte payload from two places: bytes stored by setBytes win in getBytes, then the
 * ItemSettings source's bytes, else null.
 */
package com.bradetix;

public abstract class AbstractByteDataHolder implements OggFormat {
    private ItemSettings source;
    private byte[] cachedBytes;

    @SuppressWarnings("unused")
    protected AbstractByteDataHolder(ItemSettings source) {
        this.source = source;
    }

    protected AbstractByteDataHolder() {
        this.source = null;
    }

    protected ItemSettings getSource() {
        return this.source;
    }

    @Override
    public byte[] getBytes() {
        if (this.cachedBytes != null) {
            return this.cachedBytes;
        }
        if (this.source != null) {
            return this.source.getBytes();
        }
        return null;
    }

    @Override
    public void setBytes(byte[] bytes) {
        this.cachedBytes = bytes;
    }

    @Override
    public int getDataSize() {
        // Size comes only from the source, so bytes given to setBytes are not counted; with no
        // source the size is 0.
        if (this.source != null) {
            return this.source.getSize();
        }
        return 0;
    }

    @Override
    public ItemSettings createSource() {
        // Built from getBytes, so stored bytes take precedence over the old source's bytes.
        this.source = new ItemSettings(getBytes());
        return this.source;
    }
}
