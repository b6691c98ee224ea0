/*
 * Converts between game ticks and seconds at 20 ticks per second, for example 30 ticks to 1.5
 * seconds, and fetches the renderer the client uses for an entity.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_897;

public class RenderUtil {
    public static float ticksToSeconds(float ticks) {
        return ticks / 20.0f;
    }

    public static float secondsToTicks(float seconds) {
        return seconds * 20.0f;
    }

    public static <T extends class_1297> class_897<T> getEntityRenderer(T entity) {
        return class_310.method_1551().method_1561().method_3953(entity);
    }
}
