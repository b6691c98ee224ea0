package com.obretra.bradetix;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A FLAC metadata block of one type, which writes its own body.
 */
public abstract class MetadataBlockBase {
    private final byte type;

    protected MetadataBlockBase(byte type) {
        this.type = type;
    }

    protected abstract void writeTo(OutputStream out) throws IOException;
}
