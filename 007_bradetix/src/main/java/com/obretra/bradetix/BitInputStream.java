package com.obretra.bradetix;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The byte stream under a FLAC frame's BitReader; byte reads and bit reads share its position.
 */
public class BitInputStream extends FilterInputStream {
    public BitInputStream(InputStream in) {
        super(in);
    }

    public byte[] readRemainingBytes() throws IOException {
        return in.readAllBytes();
    }
}
