/*
 * Wraps a byte array so that it can be read repeatedly through class_4228 readers.
 */
package com.obretra.bradetix;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import net.minecraft.class_4228;

public class ByteDataSource {
    private final byte[] data;

    public ByteDataSource(byte[] data) {
        this.data = data;
    }

    public class_4228 openStream() throws IOException {
        // Each call builds a fresh stream that starts at byte 0; the array is not copied, so later
        // changes to it show in streams opened afterwards.
        return new class_4228(new ByteArrayInputStream(this.data));
    }
}
