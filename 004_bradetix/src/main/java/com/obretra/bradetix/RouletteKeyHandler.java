/*
 * Starts the roulette from client ticks while any of six option keys is held. A static flag,
 * flipped by the lock key, suppresses the start.
 */
package com.obretra.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_746;

public class RouletteKeyHandler {

    private static boolean rouletteActive = false;

    /**
     * The client argument is not used, and the client instance is fetched again. While
     * rouletteActive is true, nothing starts.
     */
    public static void tick(class_310 client) {
        class_746 player = class_310.method_1551().field_1724;

        if (isRouletteKeyDown() && player != null) {
            player.getModelOwner().ifPresent(modelOwner -> {
                if (!rouletteActive && modelOwner.isRouletteReady()) {
                    // On a modded client, the start is requested from the server with an empty
                    // EntityActionPacket and is not run locally.
                    if (ModNetworking.isClientModded()) {
                        ModNetworking.sendToServer(EntityActionPacket.empty());
                        return;
                    }
                    modelOwner.startRoulette();
                }
            });
        }
    }

    // True while any movement, jump or sneak key is held.
    public static boolean isRouletteKeyDown() {
        class_315 options = class_310.method_1551().field_1690;

        return options.field_1894.method_1434()
                || options.field_1881.method_1434()
                || options.field_1913.method_1434()
                || options.field_1849.method_1434()
                || options.field_1903.method_1434()
                || options.field_1832.method_1434();
    }

    public static void toggleRoulette() {
        // The flag has no other setter, so each lock-key press flips its state.
        rouletteActive = !rouletteActive;
    }

    public static boolean isRouletteActive() {
        return rouletteActive;
    }
}
