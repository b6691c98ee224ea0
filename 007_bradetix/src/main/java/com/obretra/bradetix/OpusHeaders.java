/*
 * Shares the two Opus header marker strings, and their ASCII byte forms, with implementers.
 */
package com.obretra.bradetix;

public interface OpusHeaders extends AudioChunk {
    String HEAD_ID = "OpusHead";
    String TAGS_ID = "OpusTags";
    byte[] HEAD_BYTES = AsciiBytes.toBytes(HEAD_ID);
    byte[] TAGS_BYTES = AsciiBytes.toBytes(TAGS_ID);

}
