package com.obretra.bradetix;

/**
 * 表示可以计算数学常量π（pi）的函数的类。
 */
public class PiFunction implements Expression {

    /**
     * 获取PI常量。
     * @return 返回PI常量。
     */
    @Override
    @SyncedMember
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        // The arguments are not used here; the result is always the double nearest to pi.
        return Math.PI;
    }
}
