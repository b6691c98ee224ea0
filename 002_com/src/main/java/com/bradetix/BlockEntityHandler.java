package com.bradetix;

/**
 * Calls {@code update()} on the context's child object when one is present.
 * Always returns {@code null}.
 */
public class BlockEntityHandler extends EntityFunctionBase<Object> {

    @Override
    protected Object evaluateEntity(
            MolangContext2<ConditionContext<Object>> context,
            MolangFunction.MolangArguments arguments) {
        // The entity and its attachment are assumed present; only the child may be null.
        var child = context.getEntity().getAttachment().getChild();
        if (child == null) {
            return null;
        }
        child.update();
        return null;
    }

    @Override
    public boolean acceptsArgCount(int arg) {
        // Takes no arguments.
        return arg == 0;
    }
}
