package com.obretra.bradetix;

/**
 * A Vorbis header packet: its header length and how it writes that header.
 */
public interface StreamMetadata {
    int getType();

    void fillHeader(byte[] data, int offset);
}
