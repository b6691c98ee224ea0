package com.obretra.bradetix;

import net.minecraft.world.entity.Mob;

/**
 * Mob filter.
 */
public class MobEntityCondition extends AbstractEntityFilter<Mob> {
    public MobEntityCondition(EntityCondition<?, EntityContext<Mob>> condition) {
        super(condition);
    }

    @Override
    protected boolean matches(EntityContext<?> ctx) {
        // Subclasses of Mob also match, and a null entity never matches.
        return ctx.getEntity() instanceof Mob;
    }
}
