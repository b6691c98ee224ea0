package com.obretra.bradetix;

public class Vector3Expression implements Expression {

    /**
     * 计算 Vector3Expression
     * [en] Evaluate Vector3Expression
     *
     * @param ec 实体上下文 [en] Entity context
     * @param arguments 参数容器 [en] Arguments container
     * @return 计算结果 [en] Expression result
     */
    @Override
    public Object evaluate(EntityContext<?> ec, Arguments arguments) {
        // Arguments 0, 1 and 2 become the three components, in that order. acceptsArgument admits
        // only three.
        return Vector3Factory.create(arguments.getFloat(ec, 0), arguments.getFloat(ec, 1), arguments.getFloat(ec, 2));
    }

    /**
     * 检查是否接受指定数量的参数
     * [en] Check if accepts specified number of parameters
     *
     * @param args 参数数量 [en] Number of parameters
     * @return 是否接受该数量 [en] Whether accepts this number
     */
    @Override
    public boolean acceptsArgument(int args) {
        // Only exactly three arguments are accepted, matching the three reads in evaluate.
        return args == 3;
    }
}
