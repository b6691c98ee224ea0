/*
 * Holds the Speex codec name string and its ASCII byte form.
 */
package com.obretra.bradetix;

public interface SpeexConstants extends AudioChunk {
    String SPEEX_NAME = "Speex   ";
    byte[] SPEEX_NAME_BYTES = AsciiBytes.toBytes(SPEEX_NAME);
}
