/*
 * Runs a fixed-point Levinson-Durbin style recursion over a two-row table. It returns a value
 * between 0 and 1073741824 (2^30), or 0 as soon as a coefficient leaves the range ±16773022. Both
 * entry points load the first order samples into the row picked by the low bit of order, then call
 * levinsonDurbin.
 */
package com.obretra.bradetix;

class FixedPointLpc {

    private static final int PRECISION_BITS = 24;

    private static final int LIMIT = 16773022;

    // Returns 0 as soon as a coefficient falls outside the stable range.
    static int levinsonDurbin(int[][] table, int order) {
        // Rows alternate so that source and target never overlap. For example, order 4 starts in
        // row 0, k=3 writes row 1, k=2 writes row 0, and k=1 writes row 1.
        int[] prev = table[order & 1];
        int acc = 1073741824;

        for (int k = order - 1; k > 0; k--) {
            if (prev[k] > LIMIT || prev[k] < -LIMIT) {
                return 0;
            }

            // The coefficient is shifted by 7 (24 minus 17) and negated. This reflection value
            // feeds both the denominator and the row update.
            int reflection = -FixedMath.shiftRound(prev[k], PRECISION_BITS - 17);
            int denom = 1073741824 - FixedMath.multiply(reflection, reflection);
            FixedMath.check(denom > 32768);
            FixedMath.check(denom <= 1073741824);

            int bits = 32 - FixedMath.bitLength(FixedMath.abs(denom));
            int scale = FixedMath.scaleShift(denom, bits + 30);
            acc = FixedMath.shiftRound(FixedMath.multiply(acc, denom), 2);
            FixedMath.check(acc >= 0);
            FixedMath.check(acc <= 1073741824);

            int[] src = prev;
            prev = table[k & 1];
            for (int j = 0; j < k; j++) {
                prev[j] = FixedMath.multiplyRounded(
                        src[j] - FixedMath.multiplyRounded(src[k - j - 1], reflection, PRECISION_BITS + 7),
                        scale, bits);
            }
        }

        // The final coefficient, prev[0], gets the same range check. It adds one last factor to
        // the result without another row update.
        if (prev[0] > LIMIT || prev[0] < -LIMIT) {
            return 0;
        }

        int reflection = -FixedMath.shiftRound(prev[0], PRECISION_BITS - 17);
        int result = FixedMath.shiftRound(
                FixedMath.multiply(acc, 1073741824 - FixedMath.multiply(reflection, reflection)), 2);
        FixedMath.check(result >= 0);
        FixedMath.check(result <= 1073741824);
        return result;
    }

    static int computeFromShorts(short[] samples, int order) {
        // order must not exceed 16, the row width, because row[i] is written for every i below
        // order.
        int[][] table = ArrayUtils3.newIntMatrix(2, 16);
        int sum = 0;
        int[] row = table[order & 1];

        for (int i = 0; i < order; i++) {
            sum += samples[i];
            row[i] = FixedMath.toFixedPoint(samples[i], PRECISION_BITS - 12);
        }

        // Returns 0 before the recursion when the samples sum to 4096 (1 << 12) or more.
        if (sum >= (1 << (PRECISION_BITS - 12))) {
            return 0;
        }
        return levinsonDurbin(table, order);
    }

    /**
     * Works like computeFromShorts but takes int samples and skips the sum check.
     */
    static int computeFromInts(int[] samples, int order) {
        int[][] table = ArrayUtils3.newIntMatrix(2, 16);
        int[] row = table[order & 1];

        for (int i = 0; i < order; i++) {
            row[i] = FixedMath.copyScaled(samples[i], 0);
        }
        return levinsonDurbin(table, order);
    }
}
