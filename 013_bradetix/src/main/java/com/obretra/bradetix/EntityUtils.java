/*
 * Static helpers that convert between ticks and seconds at 20 per second, and look up an entity's
 * renderer and its GeoModelProvider.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.entity.Entity;

public class EntityUtils {
    public static double ticksToSeconds(double d) {
        // For example, 30 ticks give 1.5 seconds, and secondsToTicks is the exact inverse.
        return d / 20.0d;
    }

    public static double secondsToTicks(double d) {
        return d * 20.0d;
    }

    public static <T extends Entity> EntityRenderer<T> getRenderer(T entity) {
        return (EntityRenderer<T>) Minecraft.func_71410_x().func_175598_ae().func_78713_a(entity);
    }

    public static <T extends Entity> GeoModelProvider getGeoModel(T entity) {
        EntityRenderer<T> renderer = getRenderer(entity);
        if (renderer instanceof GeoEntityRenderHost) {
            return ((GeoEntityRenderHost) renderer).getGeoModelProvider();
        }
        // A renderer that is not a GeoEntityRenderHost, null included, gives null here, so callers
        // must check the result.
        return null;
    }
}
