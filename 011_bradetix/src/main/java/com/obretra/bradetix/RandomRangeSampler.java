/*
 * An expression function that returns a uniformly random double between its first two arguments,
 * drawn from the holder's random source; acceptsArgument allows two or three arguments, and the
 * third is not read here.
 */
package com.obretra.bradetix;

public class RandomRangeSampler extends AbstractEntityCondition<Object> {
    @Override
    public boolean acceptsArgument(int paramCount) {
        return paramCount == 2 || paramCount == 3;
    }

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Object>> contextHolder, Expression.Arguments arguments) {
        double a = arguments.getDouble(contextHolder, 0);
        double b = arguments.getDouble(contextHolder, 1);
        // The bounds are put in order and b becomes the span: for 5 and 2, a becomes 2 and b
        // becomes 3, giving a result from 2 up to but not including 5.
        if (a > b) {
            double tmp = a;
            a = b;
            b = tmp - b;
        } else {
            b -= a;
        }
        return a + contextHolder.getHolder().getRandom().nextDouble() * b;
    }
}
