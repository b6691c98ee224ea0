/*
 * Abstract calculator typed on class_2248 that applies only when the context's entity is a
 * class_2248 instance; subclasses supply the rest.
 */
package com.obretra.bradetix;

import net.minecraft.class_2248;

public abstract class BlockTypeCondition extends AbstractCalculator<class_2248> {
    /**
     * 判断是否应用此条件
     * 
     * @param context 动画上下文
     * @return 是否应用此条件
     */
    @Override
    protected boolean matches(ModelContext<?> context) {
        return context.getEntity() instanceof class_2248;
    }
}
