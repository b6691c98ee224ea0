package com.obretra.bradetix;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A FLAC metadata block of one type: its bytes and how it writes its body.
 */
public abstract class TypedStream {
    private final byte type;

    protected TypedStream(byte type) {
        this.type = type;
    }

    public abstract byte[] readBytes();

    protected abstract void writeDirect(OutputStream output) throws IOException;
}
