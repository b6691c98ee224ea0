package com.bradetix;

import org.jetbrains.annotations.Nullable;

/**
 * An asset of a model (a sound file) by name: its bytes, and whether it loaded.
 */
public class ModelAsset {
    @Nullable
    private final byte[] source;
    private final LoadStatus status;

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
}
