/*
 * Named int constants for the values zero to four; the class holds no state.
 */
package com.obretra.bradetix;

public final class PartIndex {
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;
    public static final int VALUE_FOUR = 4;
}
