/*
 * Rounds its single argument up with Mth.ceil, so 2.1 gives 3; acceptsArgument allows only the
 * value 1.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;

public class CeilFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> expressionContext, Arguments arguments) {
        return Mth.ceil(arguments.getFloat(expressionContext, 0));
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i == 1;
    }
}
