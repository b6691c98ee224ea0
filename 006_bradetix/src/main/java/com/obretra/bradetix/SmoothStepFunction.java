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

        // 上取整
        double u = Math.ceil(x);

        // 计算结果
        double result = 3 * Math.pow(u, 2) - 2 * Math.pow(u, 3);

        // 下取整
        result = Math.floor(result);

        return result;
    }

}
