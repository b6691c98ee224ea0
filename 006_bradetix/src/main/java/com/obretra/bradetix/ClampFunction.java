/*
 * Expression function that requires exactly three arguments and evaluates to Mth.m_14008_ applied
 * to the first, second and third argument values in that order.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;

public class ClampFunction extends ExpressionFunction {
    public ClampFunction(FunctionArgument[] functionArgumentArr, String str) throws Exception {
        super(functionArgumentArr, str);
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        return 3;
    }

    @SyncedMember
    @Override
    public double get() {
        return Mth.m_14008_(arg(0), arg(1), arg(2));
    }
}
