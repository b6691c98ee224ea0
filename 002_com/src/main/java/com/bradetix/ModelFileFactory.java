/*
 * Picks a SpeexConstants implementation per packet: data of at least 72 bytes that begins with
 * SPEEX_NAME_BYTES gets a SpeexHeaderSource; otherwise a packet with source index 1 and timestamp
 * 0 gets an InitialPacketSource, and anything else a ByteBackedMolang. isValid also requires the
 * packet to be finished.
 */
package com.bradetix;

import com.obretra.bradetix.AbstractStreamFactory;
import com.obretra.bradetix.AsciiBytes;
import com.obretra.bradetix.InitialPacketSource;
import com.obretra.bradetix.SpeexConstants;
import com.obretra.bradetix.SpeexHeaderSource;
import com.obretra.bradetix.StreamPacket;

/**
 * Creates the matching {@link SpeexConstants} for {@link StreamPacket} data.
 */
public class ModelFileFactory extends AbstractStreamFactory {
    public static boolean isValid(StreamPacket itemSettings) {
        if(!itemSettings.isFinished()) return false;
        return hasMagic(itemSettings);
    }

    protected static boolean hasMagic(StreamPacket itemSettings) {
        byte[] settingsBytes = itemSettings.getData();
        // Data under 72 bytes is rejected without looking at its prefix.
        if(settingsBytes.length < 72) return false;
        if(AsciiBytes.startsWith(SpeexConstants.SPEEX_NAME_BYTES, settingsBytes, 0)) {
            return true;
        }
        return false;
    }

    public static SpeexConstants create(StreamPacket itemSettings) {
        if(hasMagic(itemSettings)) {
            return new SpeexHeaderSource(itemSettings);
        } else if(itemSettings.getSourceIndex() == 1 && itemSettings.getTimestamp() == 0) {
            return new InitialPacketSource(itemSettings);
        }
        return new ByteBackedMolang(itemSettings);
    }
}
