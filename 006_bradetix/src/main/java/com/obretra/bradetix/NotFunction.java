/*
 * Wraps another FunctionArgument and yields its logical negation as 1.0 or 0.0.
 */
package com.obretra.bradetix;

/**
 * 表示取反（NOT）操作的类。
 */
public class NotFunction implements FunctionArgument {

    // 取反的委托函数
    public FunctionArgument delegate;

    /**
     * 构造一个新的NotFunction，将其委托给另一个FunctionArgument。
     * @param delegate 委托的函数
     */
    public NotFunction(FunctionArgument delegate) {
        this.delegate = delegate;
    }

    /**
     * 计算委托函数的值，并对结果进行取反操作。
     * @return 如果委托函数的结果为0则返回1，否则返回0。
     */
    @Override
    @SyncedMember
    public double get() {
        // Only an exact zero counts as false. 0.0 and -0.0 give 1.0, while 0.5 gives 0.0, and NaN
        // also gives 0.0.
        return delegate.get() == 0.0 ? 1.0D : 0.0D;
    }

    /**
     * 返回取反操作的字符串表示形式。
     * @return "!delegate.toString()"
     */
    @Override
    @SyncedMember
    public String toString() {
        return "!" + this.delegate.toString();
    }
}
