package com.obretra.bradetix;

import java.util.Arrays;

/**
 * Array helpers of the codec state classes: fill the first length entries, fill all, and new
 * two-dimensional arrays.
 */
class ArrayUtils3 {
    static void fillIntsPrefix(int[] array, int value, int length) {
        Arrays.fill(array, 0, length, value);
    }

    static void fillShortsPrefix(short[] array, short value, int length) {
        Arrays.fill(array, 0, length, value);
    }

    static void fillBytesPrefix(byte[] array, byte value, int length) {
        Arrays.fill(array, 0, length, value);
    }

    static void fillShorts(short[] array, short value) {
        Arrays.fill(array, value);
    }

    static short[][] newShortMatrix(int rows, int columns) {
        return new short[rows][columns];
    }
}
