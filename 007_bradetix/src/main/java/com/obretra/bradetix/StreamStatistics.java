package com.obretra.bradetix;

/**
 * The comment header of an Ogg audio stream.
 */
public interface StreamStatistics extends AudioChunk {
}
