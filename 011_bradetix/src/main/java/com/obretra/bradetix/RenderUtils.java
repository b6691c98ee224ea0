/*
 * Static helpers for tick-to-second conversion at 20 ticks per second, and for looking up an
 * entity's renderer.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;

public class RenderUtils {
    public static double ticksToSeconds(double d) {
        // For example, 40 ticks becomes 2.0 seconds. secondsToTicks reverses this, so 2.0 gives
        // 40.
        return d / 20.0d;
    }

    public static double secondsToTicks(double d) {
        return d * 20.0d;
    }

    public static <T extends Entity> EntityRenderer<T> getEntityRenderer(T entity) {
        // Unchecked cast: the returned renderer's type parameter is assumed to match the entity's
        // type.
        return (EntityRenderer<T>) Minecraft.m_91087_().m_91290_().m_114382_(entity);
    }
}
