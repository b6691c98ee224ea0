/*
 * Opens a packet audio stream for a model asset.
 */
package com.bradetix;

import java.io.IOException;

import javax.sound.sampled.UnsupportedAudioFileException;

public interface ModelLoader {

	PacketAudioStream load(ModelAsset model) throws IOException, UnsupportedAudioFileException;
}
