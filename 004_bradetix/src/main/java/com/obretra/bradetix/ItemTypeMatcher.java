/*
 * Base for calculators over class_1792 that accept a model context only when its entity is a
 * class_1792 instance.
 */
package com.obretra.bradetix;

import net.minecraft.class_1792;

/**
 * 仅匹配物品类型上下文的计算器
 */
public abstract class ItemTypeMatcher extends AbstractCalculator<class_1792> {

    @Override
    protected boolean matchesEntity(ModelContext<?> context) {
        return context.getEntity() instanceof class_1792;
    }
}
