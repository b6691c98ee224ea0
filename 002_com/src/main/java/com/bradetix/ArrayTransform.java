/*
 * Scrambles an int or short array in place with a rolling key: each element but the last is
 * combined with the current key, then the key advances by BitMath terms of itself and key minus
 * 65536.
 */
package com.bradetix;

class ArrayTransform {

    static void transformInts(int[] values, int size, int key) {
        int decrementStep = key - (1 << 16);
        for (int i = 0; i < size - 1; i++) {
            values[i] = BitMath.mix(key, values[i]);
            key += BitMath.shift(BitMath.mul(key, decrementStep), 16);
        }
        // The last element uses the final key; size must be at least 1, or this indexes -1.
        values[size - 1] = BitMath.mix(key, values[size - 1]);
    }

    static void transformShorts(short[] values, int size, int key) {
        int decrementStep = key - (1 << 16);
        for (int i = 0; i < size - 1; i++) {
            values[i] = (short) BitMath.shift(BitMath.mul(key, values[i]), 16);
            key += BitMath.shift(BitMath.mul(key, decrementStep), 16);
        }
        values[size - 1] = (short) BitMath.shift(BitMath.mul(key, values[size - 1]), 16);
    }
}
