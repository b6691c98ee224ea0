package com.obretra.bradetix;

import net.minecraft.world.entity.Mob;

public abstract class MobEntityFilter extends EntityFunction<Mob> {

    @Override
    protected boolean isApplicable(EntityContext<?> pEntity) {
        // Matches any entity context whose entity is a Mob, subclasses included.
        return pEntity.getEntity() instanceof Mob;
    }

}
