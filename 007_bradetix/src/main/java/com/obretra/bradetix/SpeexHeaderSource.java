package com.obretra.bradetix;

/**
 * The header packet of a Speex stream ("Speex   " and its fields), kept as read.
 */
public class SpeexHeaderSource extends AbstractStreamFactory implements SpeexConstants {
    public SpeexHeaderSource(StreamPacket packet) {
        super(packet);
    }
}
