package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import net.minecraft.resources.ResourceLocation;

/**
 * Keeps the "chair$" entries: the entity ids of the seats a model has an animation for, e.g.
 * "chair$minecraft:boat" stores "minecraft:boat".
 */
public class ArrowAnimationHandler {
    private final ObjectOpenHashSet<String> names = new ObjectOpenHashSet<>();
    private final String prefix = "chair$";

    public void dispatch(String entry) {
        // Only entries with the prefix, something after it and a parseable id are kept.
        int length = this.prefix.length();
        if (entry.length() <= length) {
            return;
        }
        String name = entry.substring(length);
        if (entry.startsWith(this.prefix) && ResourceLocation.tryParse(name) != null) {
            this.names.add(name);
        }
    }
}
