/*
 * Contract for turning an AudioFrame track into a PcmAudioStream, failing with IOException or
 * UnsupportedAudioFileException.
 */
package com.obretra.bradetix;

import java.io.IOException;

import javax.sound.sampled.UnsupportedAudioFileException;

public interface AudioDecoder {
    PcmAudioStream decode(AudioFrame track) throws IOException, UnsupportedAudioFileException;
}
