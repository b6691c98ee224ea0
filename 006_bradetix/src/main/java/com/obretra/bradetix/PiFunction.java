package com.obretra.bradetix;

/**
 * 表示可以计算数学常量π（pi）的函数的类。
 */
public class PiFunction extends ExpressionFunction {

    /**
     * 构造一个新的PiFunction。
     * @param arguments 函数的参数列表
     * @param expression 函数的表达式
     * @throws Exception 由父类构造函数抛出
     */
    public PiFunction(FunctionArgument[] arguments, String expression) throws Exception {
        super(arguments, expression);
    }

    /**
     * 获取PI常量。
     * @return 返回PI常量。
     */
    @Override
    @SyncedMember
    public double get() {
        // The arguments and expression passed to the constructor are not used here; the result is
        // always the double nearest to pi.
        return Math.PI;
    }
}
