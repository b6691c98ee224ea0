/*
 * Lets a variable be computed from a typed model context: getValue hands the evaluator's entity to
 * evaluateEntity only when it is a ModelContext that acceptsEntity allows, and otherwise yields 0.
 */
package com.obretra.bradetix;

public abstract class AbstractEntityMolangResolver<TEntity> implements ExpressionVariable {
    public abstract Object evaluateEntity(ModelContext<TEntity> modelContext);

    @Override
    public final Object getValue(EntityContext<?> evaluator) {
        Object entity = evaluator.getEntity();
        if (entity instanceof ModelContext && acceptsEntity((ModelContext) entity)) {
            return evaluateEntity((ModelContext) entity);
        }
        return 0;
    }

    /**
     * Subclasses override this to narrow which contexts they evaluate; a rejected context makes
     * getValue return 0.
     */
    protected boolean acceptsEntity(ModelContext<?> modelContext) {
        return true;
    }
}
