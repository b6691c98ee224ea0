/*
 * Abstract entity-function base whose matching accepts a condition context only when its target is
 * an Item.
 */
package com.bradetix;

import net.minecraft.world.item.Item;

public abstract class ItemFilter extends EntityFunctionBase<Item> {
    @Override
    protected boolean matchesEntity(ConditionContext<?> context) {
        return context.getTarget() instanceof Item;
    }
}
