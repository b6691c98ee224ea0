package com.obretra.bradetix;

import net.minecraft.world.item.Item;

/**
 * Checks if an expression is evaluated on an {@link Item}.
 */
public class ItemTypeFilter extends CompiledExpressionNode<Item> {

    public ItemTypeFilter(CompiledExpression<?, EntityHolder<Item>> condition) {
        super(condition);
    }

    /**
     * Only contexts whose object is an Item match, including Item subclasses.
     */
    @Override
    protected boolean matches(EntityHolder<?> ctx) {
        return ctx.getEntity() instanceof Item;
    }
}
