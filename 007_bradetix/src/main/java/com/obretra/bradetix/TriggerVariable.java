/*
 * Resets the joint handle in the entity's model data, if there is one; the expression value is
 * always null.
 */
package com.obretra.bradetix;

public class TriggerVariable extends AbstractEntityCondition<Object> {

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Object>> context, Expression.Arguments arguments) {
        JointHandle jointHandle = context.getHolder().getModelData().getJointHandle();
        if (jointHandle == null) {
            return null;
        }
        jointHandle.reset();
        return null;
    }

    @Override
    public boolean acceptsArgument(int index) {
        return index == 0;
    }
}
