/*
 * Adds multiplier, via FixedMath.add, to the n entries read at (idx, j, j) for each j, then adds
 * the same amount to arr[i].
 */
package com.obretra.bradetix;

class ArrayOps {
    static void applyRowUpdate(int[] matrix, int idx, int[] arr, int i, int multiplier, int n) {
        for (int j = 0; j < n; ++j) {
            FixedMath.setValue(matrix, idx, j, j, n,
                    FixedMath.add(FixedMath.getValue(matrix, idx, j, j, n), multiplier));
        }
        arr[i] += multiplier;
    }
}
