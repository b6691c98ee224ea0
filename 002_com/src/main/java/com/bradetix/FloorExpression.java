/*
 * A Molang function that takes exactly one argument, reads it as a float and returns it rounded
 * down to an int.
 */
package com.bradetix;

import net.minecraft.util.Mth;

public class FloorExpression implements MolangFunction {
    @Override
    public Object evaluate(MolangContext2<?> engine, MolangArguments arguments) {
        return Mth.floor(arguments.getFloat(engine, 0));
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
