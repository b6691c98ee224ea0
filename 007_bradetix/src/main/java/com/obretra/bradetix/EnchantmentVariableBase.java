package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;

/**
 * Functions that read a living entity's equipment; other targets give null.
 */
public abstract class EnchantmentVariableBase extends AbstractEntityCondition<LivingEntity> {
    @Override
    protected boolean canEvaluate(EntityHolder<?> entityHolder) {
        return entityHolder.getEntity() instanceof LivingEntity;
    }
}
