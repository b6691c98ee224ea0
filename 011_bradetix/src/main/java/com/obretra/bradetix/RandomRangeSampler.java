package com.obretra.bradetix;

public class RandomRangeSampler extends EntityFunction<Object> {
    @Override
    public boolean acceptsArgumentCount(int paramCount) {
        return paramCount == 2 || paramCount == 3;
    }

    @Override
    protected Object evaluateEntity(ContextHolder<EntityContext<Object>> contextHolder, Arguments arguments) {
        double a = arguments.getDouble(contextHolder, 0);
        double b = arguments.getDouble(contextHolder, 1);
        if (a > b) {
            double tmp = a;
            a = b;
            b = tmp - b;
        } else {
            b -= a;
        }
        return a + contextHolder.get().getRandom().nextDouble() * b;
    }
}
