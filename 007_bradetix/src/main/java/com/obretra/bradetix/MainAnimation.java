/*
 * Chooses the animation of a projectile's main layer on each update by testing the projectile in a
 * fixed order, and passes the chosen name to FlowHandler.emitPlainText.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;

/**
 * Flow of a projectile's main layer: "water", "fire", "ground" (an arrow stuck in a block) or
 * "air".
 */
public class MainAnimation implements FlowHandler<ProjectileAnimationHandler> {
    @Override
    public LoopControl handle(ModelDisplayConfig<ProjectileAnimationHandler> config, EntityVariable<?> aliasName) {
        Projectile projectile = config.getModel().getEntity();
        // Without an entity the layer is told to stop, which clears its animation.
        if (projectile == null) {
            return LoopControl.STOP;
        }
        // The checks run water, then fire, then ground, so a burning arrow in water plays water.
        if (projectile.isInWater()) {
            return FlowHandler.emitPlainText(config, "water");
        }
        if (projectile.isOnFire()) {
            return FlowHandler.emitPlainText(config, "fire");
        }
        if (projectile instanceof AbstractArrow arrow && arrow.inGround) {
            return FlowHandler.emitPlainText(config, "ground");
        }
        return FlowHandler.emitPlainText(config, "air");
    }
}
