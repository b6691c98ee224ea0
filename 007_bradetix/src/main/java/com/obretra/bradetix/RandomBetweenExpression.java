/*
 * Draws a random int between two int arguments using the entity's own random source, and the
 * arguments may come in either order.
 */
package com.obretra.bradetix;

public class RandomBetweenExpression extends AbstractEntityCondition<Object> {
    @Override
    public boolean acceptsArgument(int args) {
        return args == 2;
    }

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Object>> context, Expression.Arguments arguments) {
        int start = arguments.getInt(context, 0);
        int end = arguments.getInt(context, 1);
        
        int temp = start;
        int range;
        
        if (start > end) {
            start = end;
            range = temp - end;
        } else {

            range = end - start;
        }
        
        // The upper bound is exclusive. For 5 and 2, start becomes 2 and range 3, so the result is
        // 2, 3 or 4. Equal bounds return that value without a draw.
        return range == 0 ? start : start + context.getEntity().getRandom().nextInt(range);
    }
}
