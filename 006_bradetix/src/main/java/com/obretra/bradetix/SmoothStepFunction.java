/*
 * Evaluates 3u²−2u³ on its single argument clamped to 0 to 1. For example, x = 0.25 gives 0.1875 −
 * 0.03125 = 0.15625, any x ≤ 0 gives 0 and any x ≥ 1 gives 1.
 */
package com.obretra.bradetix;

import java.util.Random;

public class SmoothStepFunction extends ExpressionFunction {

    public Random random = new Random();

    // 构造函数调用父类构造函数
    public SmoothStepFunction(FunctionArgument[] arguments, String name) throws Exception {
        super(arguments, name);
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        return 1;
    }

    @Override
    @SyncedMember
    public double get() {
        // 获取输入参数 x
        double x = getArg(0);

        // 限制在 [0,1] 范围内
        double u = Math.min(1, Math.max(0, x));

        // 计算结果
        double result = 3 * Math.pow(u, 2) - 2 * Math.pow(u, 3);

        // 限制结果在 [0,1] 范围内
        result = Math.min(1, Math.max(0, result));

        return result;
    }

}
