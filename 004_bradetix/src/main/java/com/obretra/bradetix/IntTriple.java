package com.obretra.bradetix;

/**
 * 三元组类，用于存储三个整数值
 */
public class IntTriple {

    /** 第一个整数 */
    public final int first;
    /** 第二个整数 */
    public final int second;
    /** 第三个整数 */
    public final int third;

    /**
     * 构造函数
     *
     * @param first 第一个整数
     * @param second 第二个整数
     * @param third 第三个整数
     */
    public IntTriple(int first, int second, int third) {
        // Fields are final, so values never change after construction.
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** 获取第一个整数 */
    public int getFirst() {
        return this.first;
    }

    /** 获取第二个整数 */
    public int getSecond() {
        return this.second;
    }

    /** 获取第三个整数 */
    public int getThird() {
        return this.third;
    }
}
