package com.obretra.bradetix;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * The client's setup: its model cache folder, then the request for the server's models.
 */
public final class ClientSetup {
    private ClientSetup() {
    }

    public static void init() {
        try {
            Files.createDirectories(ModState.CACHE_DIR);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Once connected, the client tells the server which model files it has (ModelLoader.reset).
     */
    public static void postInit() {
        ModelLoader.reset();
    }
}
