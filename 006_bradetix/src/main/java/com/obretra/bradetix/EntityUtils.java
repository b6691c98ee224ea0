package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;

public class EntityUtils {
    /**
     * Convert tick count to seconds.
     */
    public static double ticksToSeconds(double d) {
        // 20 ticks per second, so 30 ticks gives 1.5 seconds.
        return d / 20.0;
    }

    /**
     * Convert seconds to tick count.
     */
    public static double secondsToTicks(double d) {
        return d * 20.0;
    }

    /**
     * Get renderer of a specified entity.
     *
     * @param entity The entity object.
     * @return the renderer of the entity.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> getEntityRenderer(T entity) {
        // The cast is unchecked. The renderer comes from the dispatcher for this entity's type.
        return (EntityRenderer<T>) Minecraft.m_91087_().m_91290_().m_114382_(entity);
    }

    /**
     * Get model provider of an entity. Returns null when
     * the renderer is not an instance of {@link GeoEntity}
     *
     * @param entity The entity object.
     */
    public static <T extends Entity> ModelProvider getGeoModelProvider(T entity)  {
        // Returns null for any renderer that is not a GeoEntity, so callers must check the result.
        EntityRenderer<?> entityRenderer = getEntityRenderer(entity);
        if (entityRenderer instanceof GeoEntity) {
            return ((GeoEntity<?>) entityRenderer).getGeoModelProvider();
        }

        return null;
    }
}
