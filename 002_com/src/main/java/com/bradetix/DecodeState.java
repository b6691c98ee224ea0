/*
 * Bundles the scratch values of one decode pass: int and short scalars plus three arrays of fixed
 * length 5, 16 and 2. reset() zeroes them in place, so one instance and its final arrays can be
 * reused across passes.
 */
package com.bradetix;

/**
 * Mutable decoder state; {@link #reset()} clears every field.
 */
class DecodeState {
    int index = 0;
    final short[] shortValues = new short[5];
    final short[] coefficients = new short[16];
    int primaryCount = 0;
    int secondaryCount = 0;
    short shortFlag = 0;
    int offset = 0;
    int level = 0;
    short interpolation = 0;
    final int[] pair = new int[2];
    int scale = 0;
    int step = 0;
    int seed = 0;

    /**
     * Reset all decode state fields.
     */
    void reset() {
        index = 0;
        ArrayHelper.fillPrefix(shortValues, (short) 0, 5);
        ArrayHelper.fillPrefix(coefficients, (short) 0, 16);
        primaryCount = 0;
        secondaryCount = 0;
        shortFlag = 0;
        offset = 0;
        level = 0;
        interpolation = 0;
        ArrayHelper.fillPrefix(pair, 0, 2);
        scale = 0;
        step = 0;
        seed = 0;
    }
}
