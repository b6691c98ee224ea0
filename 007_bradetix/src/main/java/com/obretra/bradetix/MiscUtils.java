/*
 * Static helpers that build chat components, map texture paths to indices, and read the client's
 * profile id and processor count.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class MiscUtils {

    /**
     * A null argument array and an empty one both produce a translation with no arguments.
     */
    public static Object createTranslatable(String s, @Nullable Object[] objects) {
        if (objects == null || objects.length == 0) {
            return Component.translatable(s);
        } else {
            return Component.translatable(s, objects);
        }
    }

    /**
     * Null text becomes an empty literal.
     */
    public static Object createLiteral(@Nullable String s) {
        return Component.literal(s == null ? "" : s);
    }

    public static Object appendComponent(Object mutableComponent, Object component) {
        return ((MutableComponent) mutableComponent).append((Component) component);
    }

    /**
     * Maps each path plus ".png" to its index, then returns the indices in the HashMap's iteration
     * order rather than input order. A repeated path keeps only its last index, so {"a", "a"}
     * yields [1].
     */
    public static int[] buildPngIndexMap(String[] paths) {
        Map<String, Integer> indexMap = new HashMap<>();
        for (int i = 0; i < paths.length; i++) {
            indexMap.put(paths[i] + ".png", i);
        }
        return indexMap.keySet().stream().mapToInt(indexMap::get).toArray();
    }

    @OnlyIn(Dist.CLIENT)
    public static UUID getPlayerUuid() {
        return Minecraft.getInstance().getUser().getProfileId();
    }

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
