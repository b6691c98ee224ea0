package com.obretra.bradetix;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * The client's model setup, run once the key bindings are registered: the folder of the model
 * files the server sends (as the 1.19 form's ClientSetup.init). No part says what events it
 * registers: the animation conditions it could hand to PlayerAnimationDispatcher exist nowhere
 * (and the dispatcher is left out with the model geometry); the file list goes to the server
 * once the textures are stitched (TextureStitchHandler).
 */
public final class ModelRegistrar {
    public static void registerAll() {
        try {
            Files.createDirectories(ModState.CACHE_DIR);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void registerEvents() {
    }
}
