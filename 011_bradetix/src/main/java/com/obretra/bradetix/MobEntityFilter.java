/*
 * Entity condition base that evaluates only holders whose entity is a Mob.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.Mob;

public abstract class MobEntityFilter extends AbstractEntityCondition<Mob> {

    @Override
    protected boolean canEvaluate(EntityHolder<?> pEntity) {
        return pEntity.getEntity() instanceof Mob;
    }

}
