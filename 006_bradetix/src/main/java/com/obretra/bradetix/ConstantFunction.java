package com.obretra.bradetix;

public class ConstantFunction implements FunctionArgument {

    private final double value;

    /**
     * 全参构造函数
     *
     * @param value 一个double值
     */
    public ConstantFunction(double value) {
        this.value = value;
    }

    public static ConstantFunction of(double value) {
        return new ConstantFunction(value);
    }

    /**
     * ofFloat
     *
     * @param value 值
     * @return {@link  ConstantFunction }
     */
    public static ConstantFunction ofFloat(float value) {
        // Widening keeps the float rounding, e.g. 0.1f becomes 0.10000000149011612.
        return new ConstantFunction((double) value);
    }

    /**
     * parse 将字符串转换为ConstantFunction类型的对象，并返回该对象的引用。
     *
     * @param value 一个字符串，表示double值的表示
     * @return 一个引用ConstantFunction对象的值
     */
    public static ConstantFunction parse(String value) {
        // Malformed text throws NumberFormatException, and null throws NullPointerException.
        return new ConstantFunction(Double.parseDouble(value));
    }

    /**
     * parseFloat 按float精度解析字符串
     *
     * @param string 值
     * @return {@link  ConstantFunction }
     */
    public static ConstantFunction parseFloat(String string) {
        // The text is rounded to float precision first, then widened to double.
        return new ConstantFunction(Float.parseFloat(string));
    }

    /**
     * difference 计算函数差异，返回计算结果。
     *
     * @param function1 函数1
     * @param function2 函数2
     * @return {@link  ConstantFunction } 函数值1与函数值2之差的常量函数
     */
    public static ConstantFunction difference(FunctionArgument function1, FunctionArgument function2) {
        // Both functions are evaluated once, now; the result is fixed and does not follow later
        // changes in them.
        double arg1 = function1.get();
        double arg2 = function2.get();
        return ConstantFunction.of(arg1 - arg2);
    }

    /**
     * 返回该节点的值。
     *
     * @return 该节点的值
     */
    @Override
    @SyncedMember
    public double get() {
        return this.value;
    }
}
