package com.obretra.bradetix;

import net.minecraft.util.Mth;

public class ClampExpression extends ExpressionFunction {
    /**
     * Takes exactly three arguments.
     */
    public ClampExpression(FunctionArgument[] functionArgumentArr, String str) throws Exception {
        super(functionArgumentArr, str);
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        return 3;
    }

    @Override
    @SyncedMember
    public double get() {
        // The three arguments go to MathUtil.clamp in the order they were written.
        return Mth.m_14008_(getArgument(0), getArgument(1), getArgument(2));
    }
}
