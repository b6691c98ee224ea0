/*
 * Narrows EntityFunctionBase to ItemStack contexts by a runtime type check.
 */
package com.bradetix;

import net.minecraft.world.item.ItemStack;

/**
 * 物品堆类型过滤基类：仅当上下文实体为 {@link ItemStack} 时匹配。
 */
public abstract class ItemStackFilter extends EntityFunctionBase<ItemStack> {
    @Override
    protected boolean matchesEntity(ConditionContext<?> context) {
        return context.getEntity() instanceof ItemStack;
    }
}
