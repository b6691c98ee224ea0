package com.obretra.bradetix;

import net.minecraft.class_2960;

/**
 * Where the model screens find a pack's icon: its index texture, which the client registers under
 * the pack's model location (ModelPaths); and the name a model shows when its metadata names none.
 */
public final class NameFallback {
    public static String fallback(String id) {
        return id;
    }

    public static class_2960 resolveIcon(String id) {
        return class_2960.method_60655("yes_steve_model", "models/" + ModelPaths.normalize(id));
    }

    private NameFallback() {
    }
}
