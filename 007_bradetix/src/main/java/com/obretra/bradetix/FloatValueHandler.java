/*
 * Reads a float from argument 0 and stores it in the holder's item variables; every path returns
 * null, so the effect is only the stored value.
 */
package com.obretra.bradetix;

public class FloatValueHandler extends AbstractEntityCondition<Object> {
    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Object>> context, Expression.Arguments args) {
        ItemVariableHolder holder = context.getHolder().getData().getItemVariables();
        if (holder == null) {
            return null;
        }
        float value = args.getFloat(context, 0);
        // Negative values leave the holder unchanged, while 0.0 is still stored.
        if (value < 0.0f) {
            return null;
        }
        holder.setValue(value);
        return null;
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i == 1;
    }
}
