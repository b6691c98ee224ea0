/*
 * Narrows a target evaluator to contexts whose entity is a class_2248, handing the compiled
 * expression unchanged to the superclass.
 */
package com.obretra.bradetix;

import net.minecraft.class_2248;

public class BlockTypeFilter extends TargetEvaluator<class_2248> {

    public BlockTypeFilter(CompiledExpression<?, ModelContext<class_2248>> builder) {
        super(builder);
    }

    @Override
    protected boolean acceptsEntity(ModelContext<?> modelContext) {
        return modelContext.getEntity() instanceof class_2248;
    }
}
