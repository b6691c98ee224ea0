package com.obretra.bradetix;

/**
 * A packet of an Ogg audio stream: a header or a data packet.
 */
public interface AudioChunk {
}
