/*
 * Base for conditions on projectiles, evaluated only when the holder's entity is a Projectile.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.projectile.Projectile;

public abstract class ProjectileMatcher extends AbstractEntityCondition<Projectile> {
    @Override
    protected boolean canEvaluate(EntityHolder<?> entityHandler) {
        return entityHandler.getEntity() instanceof Projectile;
    }
}
