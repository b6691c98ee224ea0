/*
 * Molang function that returns the sine of its single argument taken in degrees: the argument is
 * divided by 180 and multiplied by pi, so 90 gives 1.0.
 */
package com.obretra.bradetix;

public class SinFunction implements MolangFunction {
    @Override // com.obretra.bradetix.MolangFunction
    public Object evaluate(EvalContext<?> evalContext, MolangFunction.Arguments arguments) {
        return Double.valueOf(Math.sin((arguments.getDouble(evalContext, 0) / 180.0d) * 3.141592653589793d));
    }

    @Override // com.obretra.bradetix.MolangFunction
    public boolean acceptsArgumentCount(int i) {
        return i == 1;
    }
}
