package com.bradetix;

import java.io.IOException;

import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Opens a fresh stream of a model's sound (each call starts it from the beginning).
 */
@FunctionalInterface
public interface AudioStreamOpener {
    PacketAudioStream openStream() throws IOException, UnsupportedAudioFileException;
}
