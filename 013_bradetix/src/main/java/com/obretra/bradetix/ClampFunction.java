/*
 * An expression function of exactly three arguments whose value is the result of
 * MathHelper.func_151237_a on arguments 0, 1 and 2, in that order.
 */
package com.obretra.bradetix;

import net.minecraft.util.math.MathHelper;

public class ClampFunction extends ExpressionFunction {

    public ClampFunction(Argument[] arguments, String str) throws Exception {
        super(arguments, str);
    }

    @ClientOnly
    @Override
    public int getRequiredArguments() {
        // get() reads indices 0, 1 and 2, so this count must match them.
        return 3;
    }

    @ClientOnly
    @Override
    public double get() {
        return MathHelper.func_151237_a(getArgument(0), getArgument(1), getArgument(2));
    }
}
