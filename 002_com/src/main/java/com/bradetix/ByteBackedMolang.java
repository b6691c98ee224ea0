package com.bradetix;

import com.obretra.bradetix.SpeexConstants;
import com.obretra.bradetix.StreamPacket;

/**
 * Adds no behaviour of its own. It only gives a ModelDataBuffer the SpeexConstants type.
 */
public class ByteBackedMolang extends ModelDataBuffer implements SpeexConstants {

    public ByteBackedMolang(StreamPacket settings) {
        super(settings);
    }

    public ByteBackedMolang(byte[] bytes) {
        super(bytes);
    }
}
