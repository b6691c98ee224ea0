/*
 * Walks a fixed-point coefficient set from the highest order down and returns a product of
 * per-step factors, or 0 as soon as a coefficient falls outside ±MAX_MAGNITUDE. The two entry
 * points load scaled samples into the grid row chosen by order parity, which is the row
 * levinsonRecursion reads first. Each step then writes a set one entry shorter into the other row,
 * so the row being read is never overwritten. The short-sample entry also returns 0 early when the
 * raw samples sum to 4096 or more.
 */
package com.bradetix;

import static com.bradetix.FixedPointMath.highestOneBit;
import static com.bradetix.FixedPointMath.leadingZeros;
import static com.bradetix.FixedPointMath.mulShift;
import static com.bradetix.FixedPointMath.multiply;
import static com.bradetix.FixedPointMath.normalize;
import static com.bradetix.FixedPointMath.require;
import static com.bradetix.FixedPointMath.scaleFixed;
import static com.bradetix.FixedPointMath.scaleIntFixed;
import static com.bradetix.FixedPointMath.shiftRight;

class LinearPredictionCoder {
    private static final int SHIFT_BITS = 24;
    private static final int MAX_MAGNITUDE = 16773022;

    // Steps down through the coefficients; returns 0 as soon as one exceeds MAX_MAGNITUDE.
    static int levinsonRecursion(int[][] coefficients, int order) {
        // The first step (i = order - 1) writes into the opposite row, and the rows keep
        // alternating after that.
        int[] residual = coefficients[order & 1];
        // e starts at 1 << 30 and takes in each step's gainFactor; the requires hold it within [0,
        // 1 << 30].
        int e = 1 << 30;
        int shift, k, i, j, gainFactor, inverse;

        for (i = order - 1; i > 0; i--) {
            if (residual[i] > MAX_MAGNITUDE || residual[i] < -MAX_MAGNITUDE) {
                return 0;
            }
            k = 0 - shiftRight(residual[i], 7);

            gainFactor = (1 << 30) - multiply(k, k);
            // These requires stop on any step where multiply(k, k) leaves gainFactor at or below 1
            // << 15, or above 1 << 30.
            require(gainFactor > (1 << 15));
            require(gainFactor <= (1 << 30));

            // shift comes from gainFactor's highest set bit and is reused as the shift amount in
            // the row update below.
            shift = Integer.SIZE - leadingZeros(highestOneBit(gainFactor));
            inverse = normalize(gainFactor, shift + 30);

            e = shiftRight(multiply(e, gainFactor), 2);
            require(e >= 0);
            require(e <= (1 << 30));

            int[] previous = residual;
            residual = coefficients[i & 1];

            // Only the first i entries of the new row are written, each pairing previous[j] with
            // its mirror previous[i - j - 1].
            for (j = 0; j < i; j++) {
                residual[j] = mulShift(previous[j] - mulShift(previous[i - j - 1], k, 31), inverse, shift);
            }
        }

        // The last coefficient gets the same range check, and its factor goes into the result
        // without building a new row.
        if (residual[0] > MAX_MAGNITUDE || residual[0] < -MAX_MAGNITUDE) {
            return 0;
        }
        k = 0 - shiftRight(residual[0], 7);

        int res = shiftRight(multiply(e, (1 << 30) - multiply(k, k)), 2);
        require(res >= 0);
        require(res <= (1 << 30));
        return res;
    }

    static int lpcFromShortSamples(short[] samples, int count) {
        int[][] residuals = ArrayAllocator.newIntGrid(2, 16);
        int[] fixedSamples;
        int recip = 0;
        int order = count;
        fixedSamples = residuals[order & 1];

        for (int i = 0; i < order; i++) {
            recip += samples[i];
            fixedSamples[i] = scaleFixed(samples[i], 12);
        }

        // Only the raw short values are summed, before scaling; a sum of 4096 or more returns 0
        // without running the recursion.
        if (recip >= 4096) {
            return 0;
        }
        return levinsonRecursion(residuals, order);
    }

    static int lpcFromIntSamples(int[] samples, int order) {
        int[][] residuals = ArrayAllocator.newIntGrid(2, 16);
        int[] fixedSamples = residuals[order & 1];

        for (int i = 0; i < order; i++) {
            // Unlike the short path, there is no sum check here, and scaleIntFixed is given 0
            // instead of 12.
            fixedSamples[i] = scaleIntFixed(samples[i], 0);
        }

        return levinsonRecursion(residuals, order);
    }
}
