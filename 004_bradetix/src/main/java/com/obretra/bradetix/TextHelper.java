/*
 * Static helpers that build and join text components and map texture names to indices. Others read
 * the client UUID and the processor count.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class TextHelper {
    public static Object createText(String key, @Nullable Object[] values) {
        // A null or empty values array uses method_43471 with the key alone; otherwise
        // method_43469 also receives the values.
        return values == null || values.length == 0
                ? class_2561.method_43471(key)
                : class_2561.method_43469(key, values);
    }

    public static Object createLiteral(@Nullable String input) {
        return class_2561.method_43470(input == null ? "" : input);
    }

    public static Object appendText(Object text1, Object text2) {
        // text1 must be a class_5250 and text2 a class_2561, or the casts throw.
        return ((class_5250) text1).method_10852((class_2561) text2);
    }

    public static int[] toTextureIndices(String[] names) {
        HashMap<String, Integer> hashMap = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
            hashMap.put(names[i] + ".png", Integer.valueOf(i));
        }
        // Duplicate names keep only their last index, and the array follows HashMap key order
        // rather than the order of names; e.g. a, b, a yields 2 and 1 in some order.
        return hashMap.keySet().stream().mapToInt(hashMap::get).toArray();
    }

    @Environment(EnvType.CLIENT)
    public static UUID getPlayerUuid() {
        return class_310.method_1551().method_1548().method_44717();
    }

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
