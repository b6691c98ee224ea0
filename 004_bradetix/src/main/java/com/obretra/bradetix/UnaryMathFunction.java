/*
 * An expression that takes exactly one argument, reads it as a float, and returns
 * class_3532.method_15375 applied to it.
 */
package com.obretra.bradetix;

import net.minecraft.class_3532;

public class UnaryMathFunction implements Expression {

    @Override
    public Object evaluate(EntityContext<?> provider, Arguments arguments) {
        return class_3532.method_15375(arguments.getFloat(provider, 0));
    }

    @Override
    public boolean acceptsArgument(int argumentCount) {
        return argumentCount == 1;
    }
}
