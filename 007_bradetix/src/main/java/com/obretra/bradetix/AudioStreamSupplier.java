/*
 * Defines a single-method factory that opens a new PcmAudioStream and may fail with an I/O or
 * unsupported-format error.
 */
package com.obretra.bradetix;

import java.io.IOException;

import javax.sound.sampled.UnsupportedAudioFileException;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface AudioStreamSupplier {
    @NotNull
    PcmAudioStream openStream() throws IOException, UnsupportedAudioFileException;
}
