package com.obretra.bradetix;

import net.minecraft.class_3532;

/**
 * Sin函数实现
 * 计算输入角度的正弦值（角度制）
 */
public class SinFunction implements MolangFunction {

    /**
     * 执行sin函数计算
     * @param expressionContext 表达式上下文
     * @param arguments 函数参数，包含一个角度值参数
     * @return 输入角度的正弦值
     */
    @Override
    public Object evaluate(MolangEvaluator<?> expressionContext, Arguments arguments) {
        // Converts degrees to radians first, e.g. 90 / 180 * 3.1415927 ≈ 1.5708, giving 1.
        return class_3532.method_15374(arguments.getFloat(expressionContext, 0) / 180.0F * 3.1415927F);
    }

    /**
     * 检查参数数量是否符合要求
     * @param i 参数数量
     * @return 是否接受指定数量的参数
     */
    @Override
    public boolean acceptsArgument(int i) {
        // Exactly one argument is accepted.
        return i == 1;
    }
}
