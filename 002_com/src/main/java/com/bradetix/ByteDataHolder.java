/*
 * Exposes both constructors of its stream-factory base, with or without a settings packet, and
 * takes on AnimationStateIds.
 */
package com.bradetix;

import com.obretra.bradetix.AbstractStreamFactory;
import com.obretra.bradetix.StreamPacket;

public class ByteDataHolder extends AbstractStreamFactory implements AnimationStateIds {
    public ByteDataHolder() {
        super();
    }

    public ByteDataHolder(StreamPacket settings) {
        super(settings);
    }
}
