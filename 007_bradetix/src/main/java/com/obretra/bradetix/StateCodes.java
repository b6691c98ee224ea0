/*
 * Holds three integer constants numbered zero to two.
 */
package com.obretra.bradetix;

class StateCodes {
    public static final int KIND_NONE = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
}
