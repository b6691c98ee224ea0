/*
 * Function of exactly three arguments returning Interpolations.easedLerp of them, read as floats
 * in order.
 */
package com.bradetix;

public class Vector3Function implements MolangFunction {
    @Override
    public Object evaluate(MolangContext2<?> ctx, MolangFunction.MolangArguments args) {
        // Arguments 0, 1 and 2 are passed unchanged and in their given order.
        return Interpolations.easedLerp(args.getFloat(ctx, 0), args.getFloat(ctx, 1), args.getFloat(ctx, 2));
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 3;
    }
}
