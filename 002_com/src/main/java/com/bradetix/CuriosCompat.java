package com.bradetix;

import net.neoforged.fml.ModList;

/**
 * Whether the Curios mod (extra equipment slots, such as the back) is loaded.
 */
public final class CuriosCompat {
    private static final String MOD_ID = "curios";

    private CuriosCompat() {
    }

    public static boolean isLoaded() {
        return ModList.get().isLoaded(MOD_ID);
    }
}
