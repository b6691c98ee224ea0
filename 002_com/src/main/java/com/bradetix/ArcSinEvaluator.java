/*
 * Molang function returning the arcsine, in radians, of its single numeric argument.
 */
package com.bradetix;

public class ArcSinEvaluator implements MolangFunction {

    @Override
    public Object evaluate(MolangContext2<?> molangContext, MolangArguments molangArguments) {
        return Math.asin(molangArguments.getDouble(molangContext, 0));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
