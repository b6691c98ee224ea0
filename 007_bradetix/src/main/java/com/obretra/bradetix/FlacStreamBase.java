package com.obretra.bradetix;

/**
 * A part of a FLAC stream that can be written back as bytes.
 */
public abstract class FlacStreamBase {
    public abstract byte[] toBytes();
}
