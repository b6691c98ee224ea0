/*
 * Limits an entity condition to holders whose current value is a Minecraft Item.
 */
package com.obretra.bradetix;

import net.minecraft.world.item.Item;

public abstract class ItemFilter extends AbstractEntityCondition<Item> {

    @Override
    protected boolean canEvaluate(EntityHolder<?> entityHolder) {
        return entityHolder.getValue() instanceof Item;
    }


}
