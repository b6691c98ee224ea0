package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;

/**
 * The item-use state of a living entity as its held-item animations read it, refreshed on each
 * animation step.
 */
public class SteveRenderStates {
    public static void apply(LivingEntity entity, RenderState state) {
        state.usingItem = entity.isUsingItem();
        state.ticksUsingItem = entity.getTicksUsingItem();
    }

    public static class RenderState {
        public boolean usingItem;
        public int ticksUsingItem;
    }
}
