package com.bradetix;

import com.obretra.bradetix.AsciiBytes;
import com.obretra.bradetix.AudioChunk;

/**
 * Packet markers of the Ogg Skeleton stream: the {@code fishead} and
 * {@code fisbone} identifiers, as strings and as bytes.
 */
public interface OggSkeleton extends AudioChunk {
    /** The {@code fishead} packet marker. */
   String HEAD_STRING = "fishead\0";
    /** The {@code fisbone} packet marker. */
   String BONE_STRING = "fisbone\0";
    /**
     * Both marker strings end in a NUL character, so each marker is eight characters long.
     */
    byte[] HEAD_BYTES = AsciiBytes.toBytes(HEAD_STRING);
    byte[] BONE_BYTES = AsciiBytes.toBytes(BONE_STRING);

}
