/*
 * Declares decoding a given number of chunks from raw bytes, plus releasing state per entity id.
 */
package com.bradetix;

public interface ChunkParser {
    ParsedChunk[] readChunks(int chunkCount, byte[] chunkData);
    void release(int entityId);
}
