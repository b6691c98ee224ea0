package com.obretra.bradetix;

import net.minecraft.class_1799;

/**
 * 物品堆叠过滤器2
 * Filter predicate for filtering item stacks
 */
public abstract class ItemStackFilter2 extends AbstractCalculator<class_1799> {
    @Override
    protected boolean matchesEntity(ModelContext<?> modelContext) {
        // Applies only when the context's entity object is an item stack.
        return modelContext.getEntity() instanceof class_1799;
    }
}
