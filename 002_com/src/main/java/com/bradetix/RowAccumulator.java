/*
 * Updates the numerator's diagonal entries through FixedPointMath, then adds the same asymmetrics
 * value once to a single denominator slot.
 */
package com.bradetix;

class RowAccumulator {
    /**
     * 将 numerator 中对角线上的各元素与 asymmetrics 混合后写回，并把 asymmetrics 累加到 denominator[dOffset]。
     */
    static void accumulateRows(int[] numerator, int nOffset, int[] denominator, int dOffset, int dimension, int asymmetrics) {
        // 分子累加
        for (int i = 0; i < dimension; ++i) {
            // Reads entry (i, i) and writes the mixed value back through accumulate; a dimension
            // of zero leaves numerator unchanged.
            FixedPointMath.accumulate(numerator, nOffset, i, i, dimension, FixedPointMath.mix(FixedPointMath.extract(numerator, nOffset, i, i, dimension), asymmetrics));
        }

        // 分母累加
        denominator[dOffset] += asymmetrics;
    }
}
