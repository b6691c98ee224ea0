/*
 * An AudioStream that also reports, through isFinished, whether it is done.
 */
package com.bradetix;

import net.minecraft.client.sounds.AudioStream;

public interface PacketAudioStream extends AudioStream {
    boolean isFinished();
}
