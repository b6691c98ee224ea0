package com.bradetix;

import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Opens the sounds of a loaded model. A model's sound data is decoded by the native library,
 * which is not here: opening one fails plainly.
 */
public final class ChunkTransfer {
    private ChunkTransfer() {
    }

    public static ModelLoader create(ModelResourceBundle bundle) {
        return asset -> {
            throw new UnsupportedAudioFileException("The sounds of " + bundle.getManifest().getModelName()
                    + " are decoded by the native library, which is not available");
        };
    }
}
