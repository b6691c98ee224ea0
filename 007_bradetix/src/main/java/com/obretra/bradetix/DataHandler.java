/*
 * Callback that receives one StreamPacket at a time to process.
 */
package com.obretra.bradetix;

public interface DataHandler {
    void handle(StreamPacket streamPacket);
}
