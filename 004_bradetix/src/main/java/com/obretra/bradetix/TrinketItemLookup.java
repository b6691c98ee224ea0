package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

/**
 * The Trinkets mod's back slot, when that mod is loaded (an elytra worn there counts as the
 * chest's).
 */
public final class TrinketItemLookup {
    private static boolean loaded;

    public static void init() {
        loaded = FabricLoader.getInstance().isModLoaded("trinkets");
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static class_1799 getTrinket(class_1309 entity) {
        return TrinketsCompat.getSlotInventory(entity, "chest/back")
                .map(trinkets -> TrinketsCompat.findStack(trinkets, stack -> !stack.method_7960()))
                .orElse(class_1799.field_8037);
    }
}
