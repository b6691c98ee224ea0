package com.bradetix;

import com.obretra.bradetix.OggPacketBase;
import com.obretra.bradetix.StreamPacket;

/**
 * Adds no behaviour; both constructors only forward to OggPacketBase.
 */
public class ModelDataBuffer extends OggPacketBase {

    public ModelDataBuffer(StreamPacket settings) {
        super(settings);
    }

    public ModelDataBuffer(byte[] data) {
        super(data);
    }

}
