/*
 * An expression condition that releases the entity's held handle if one exists and returns null on
 * both paths. Only argument index 0 is accepted.
 */
package com.obretra.bradetix;

public class PrimaryActionHandler extends AbstractEntityCondition<Object> {

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Object>> context, Expression.Arguments arguments) {
        var handle = context.getEntity().getData().getHandle();
        if (handle == null) {
            return null;
        }
        handle.release();
        return null;
    }

    @Override
    public boolean acceptsArgument(int index) {
        return index == 0;
    }
}
