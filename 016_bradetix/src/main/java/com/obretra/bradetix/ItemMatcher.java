/*
 * Restricts a TargetEvaluator to holders whose entity is a class_1792, handing the compiled item
 * source unchanged to the parent.
 */
package com.obretra.bradetix;

import net.minecraft.class_1792;

public class ItemMatcher extends TargetEvaluator<class_1792> {
    public ItemMatcher(CompiledExpression<?, ModelContext<class_1792>> itemSource) {
        super(itemSource);
    }

    @Override
    protected boolean acceptsEntity(ModelContext<?> itemHolder) {
        return itemHolder.getEntity() instanceof class_1792;
    }
}
