package com.obretra.bradetix;

public class CeilOperator implements MolangFunction {
    @Override
    public Object evaluate(EvalContext<?> context, Arguments arguments) {
        double arg = arguments.getDouble(context, 0);
        // The result stays a double: 2.1 gives 3.0 and -2.1 gives -2.0.
        return Math.ceil(arg);
    }

    @Override
    public boolean acceptsArgumentCount(int count) {
        return count == 1;
    }
}
