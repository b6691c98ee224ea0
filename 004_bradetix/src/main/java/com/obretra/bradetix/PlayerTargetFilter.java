/*
 * Limits a TargetEvaluator to contexts whose entity is a class_1657.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;

public class PlayerTargetFilter extends TargetEvaluator<class_1657> {
    public PlayerTargetFilter(CompiledExpression<?, ModelContext<class_1657>> builder) {
        super(builder);
    }

    @Override
    protected boolean acceptsEntity(ModelContext<?> context) {
        return context.getEntity() instanceof class_1657;
    }
}
