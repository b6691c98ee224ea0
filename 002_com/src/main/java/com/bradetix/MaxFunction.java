/*
 * Molang function that returns the larger of its two float arguments. acceptsArgCount allows
 * exactly two.
 */
package com.bradetix;

public class MaxFunction implements MolangFunction {

    @Override
    public Object evaluate(MolangContext2<?> molangContext2, MolangFunction.MolangArguments args) {
        return Math.max(args.getFloat(molangContext2, 0), args.getFloat(molangContext2, 1));
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 2;
    }

}
