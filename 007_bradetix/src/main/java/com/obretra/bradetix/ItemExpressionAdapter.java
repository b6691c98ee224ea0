/*
 * Binds a compiled expression to holders whose entity is an Item; matches rejects any holder that
 * holds something else.
 */
package com.obretra.bradetix;

import net.minecraft.world.item.Item;

public class ItemExpressionAdapter extends CompiledExpressionNode<Item> {

    public ItemExpressionAdapter(CompiledExpression<?, EntityHolder<Item>> compiledExpression) {
        super(compiledExpression);
    }

    @Override
    protected boolean matches(EntityHolder<?> entityHolder) {
        return entityHolder.getEntity() instanceof Item;
    }
}
