package com.obretra.bradetix;

import net.minecraft.util.Mth;

/**
 * 表达式函数 {@code (t, min, max)}：将 t 限制在 [min, max] 区间内。
 */
public class ClampEvaluator implements Expression {
    @Override
    public Object evaluate(EntityContext<?> ctx, Expression.Arguments args) {
        // Arguments are read in the order t, min, max, so (5, 0, 3) gives 3.
        return Mth.clamp(
                args.getFloat(ctx, 0),
                args.getFloat(ctx, 1),
                args.getFloat(ctx, 2)
        );
    }

    /** 仅接受 3 个参数 */
    @Override
    public boolean acceptsArgument(int index) {
        return index == 3;
    }
}
