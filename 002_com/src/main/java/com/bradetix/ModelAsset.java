package com.bradetix;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.Nullable;

/**
 * An asset of a model (a sound file) by name: its bytes, whether it loaded, and, once it has been
 * decoded, its sound (the decoded chunks, played again without decoding).
 */
public class ModelAsset {
    @Nullable
    private final byte[] source;
    private final LoadStatus status;
    @Nullable
    private ByteBuffer decoded;
    @Nullable
    private IntArrayList chunkSizes;

    public ModelAsset(@Nullable byte[] source, LoadStatus status) {
        this.source = source;
        this.status = status;
    }

    @Nullable
    public byte[] getSource() {
        return source;
    }

    public LoadStatus getStatus() {
        return status;
    }

    /** The size of the asset's data. */
    public long getSize() {
        return source == null ? 0 : source.length;
    }

    public void setDecoded(ByteBuffer decoded, IntArrayList chunkSizes) {
        this.decoded = decoded;
        this.chunkSizes = chunkSizes;
    }

    @Nullable
    public ByteBuffer getDecoded() {
        return decoded;
    }

    @Nullable
    public IntArrayList getChunkSizes() {
        return chunkSizes;
    }
}
