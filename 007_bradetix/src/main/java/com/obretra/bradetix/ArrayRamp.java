/*
 * Walks the first length entries of an array and combines each with a running gain. The gain
 * starts at value and is advanced after each entry using delta = value - 0x10000.
 */
package com.obretra.bradetix;

class ArrayRamp {
    static void fill(int[] values, int length, int value) {
        int delta = value - 0x10000;
        for (int index = 0; index < length - 1; index++) {
            values[index] = FixedMath.mix(value, values[index]);
            value += FixedMath.shiftRight(FixedMath.scale(value, delta), 16);
        }
        // The last entry is handled after the loop, so the gain is not advanced past it. A length
        // of 0 reaches index -1 and throws.
        values[length - 1] = FixedMath.mix(value, values[length - 1]);
    }

    static void fill(short[] values, int length, int value) {
        int delta = value - 0x10000;
        for (int index = 0; index < length - 1; index++) {
            values[index] = (short) FixedMath.shiftRight(FixedMath.scale(value, values[index]), 16);
            value += FixedMath.shiftRight(FixedMath.scale(value, delta), 16);
        }
        values[length - 1] = (short) FixedMath.shiftRight(FixedMath.scale(value, values[length - 1]), 16);
    }
}
