/*
 * Evaluates a compiled expression against an entity's model context as a molang resolver.
 */
package com.obretra.bradetix;

public class TargetEvaluator<TTarget> extends AbstractEntityMolangResolver<TTarget> {
    
    private final CompiledExpression<?, ModelContext<TTarget>> evaluator;

    public TargetEvaluator(CompiledExpression<?, ModelContext<TTarget>> conditionBuilder) {
        this.evaluator = conditionBuilder;
    }

    @Override
    public final Object evaluateEntity(ModelContext<TTarget> modelObject) {
        return evaluator.eval(modelObject);
    }
}
