package com.obretra.bradetix;

/**
 * The context a script runs in when it calls loop and for_each (NumericHandlers): it evaluates the
 * built parser's nodes on one entity (EntityVariableImpl) and runs a block of statements again and
 * again.
 */
public class ScriptContext<TEntity> extends EntityVariableImpl<TEntity> {
    public ScriptContext(TEntity entity) {
        super(entity);
    }

    /** loop(count, {...}): runs the block count times, until a break or a return. */
    public void repeat(ExecutionScope scope, int count) {
        repeat(new Sequence(scope.getExpressions()), count);
    }

    /** for_each(variable, values, {...}): sets the variable to each value in turn and runs the block. */
    public void iterate(ExecutionScope scope, VariableSetter target, Iterable<?> values) {
        iterate(new Sequence(scope.getExpressions()), target, values);
    }
}
