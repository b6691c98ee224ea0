/*
 * Holds three ints that never change after construction, readable both as public final fields and
 * through matching getters.
 */
package com.bradetix;

public class IntTriple {
    public final int first;
    public final int second;
    public final int third;

    /**
     * Arguments are stored in order as first, second and third.
     */
    public IntTriple(int a, int b, int third) {
        this.first = a;
        this.second = b;
        this.third = third;
    }
    
    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }
}
