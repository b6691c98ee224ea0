/*
 * Fabric entry point for both common and client initialization. Common setup reads the mod
 * version, starts ModRuntime, logs the status text when the runtime is unavailable, and passes the
 * availability flag to ServerInitializer. Client setup passes the same flag to ClientInitializer.
 * The static helpers forward availability, loader readiness and status text from ModRuntime, and
 * showWarning sends the status message to the player when one is present.
 */
package com.obretra.bradetix;

import java.io.IOException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BradeTix implements ClientModInitializer, ModInitializer {
    public static final String MOD_ID = "yes_steve_model";

    /**
     * Stays "unknown" when no mod container matches MOD_ID; otherwise onInitialize replaces it
     * with the friendly version string.
     */
    public static String version = "unknown";

    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        FabricLoader.getInstance()
                .getModContainer(MOD_ID)
                .ifPresent(modContainer -> version = modContainer.getMetadata().getVersion().getFriendlyString());
        // An IOException is rethrown unchecked and leaves onInitialize, so the status logging and
        // server setup below never run in that case.
        try {
            com.obretra.bradetix.ModRuntime.init();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (!com.obretra.bradetix.ModRuntime.isAvailable()) {
            LOGGER.error(getStatusText());
        }
        // Server setup runs whether or not the runtime is available; only the flag tells it which
        // case holds.
        com.obretra.bradetix.ServerInitializer.setup(isAvailable());
    }

    @Override
    public void onInitializeClient() {
        com.obretra.bradetix.ClientInitializer.setup(isAvailable());
    }

    @com.obretra.bradetix.ModelMarker
    public static boolean isAvailable() {
        return com.obretra.bradetix.ModRuntime.isAvailable();
    }

    public static boolean isLoaderReady() {
        return com.obretra.bradetix.ModRuntime.isLoaderReady();
    }

    @Environment(EnvType.CLIENT)
    public static void showWarning() {
        // The player field may be null, and in that case the warning is silently skipped.
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            player.method_43496(getStatusMessage());
        }
    }

    public static class_2561 getStatusMessage() {
        return com.obretra.bradetix.ModRuntime.statusMessage();
    }

    public static String getStatusText() {
        return com.obretra.bradetix.ModRuntime.statusText();
    }
}
