/*
 * Scales a block of short samples by a curve produced from a two-term fixed-point recurrence. The
 * starting weight is picked from a table by block length. Mode 1 or 2 chooses the starting terms.
 * Each loop pass writes four samples and advances both terms once.
 */
package com.obretra.bradetix;

class ShortBlockMixer {
    private static final short[] weightTable = new short[] { (short) 12111, (short) 9804, (short) 8235, (short) 7100, (short) 6239, (short) 5565, (short) 5022, (short) 4575, (short) 4202, (short) 3885, (short) 3612, (short) 3375, (short) 3167, (short) 2984, (short) 2820, (short) 2674, (short) 2542, (short) 2422, (short) 2313, (short) 2214, (short) 2123, (short) 2038, (short) 1961, (short) 1889, (short) 1822, (short) 1760, (short) 1702 };

    static void mixBlocks(short[] output, int outOffset, short[] input, int inOffset, int mode, int length) {
        FixedMath.require(mode == 1 || mode == 2);
        // The block must hold 16 to 120 samples in a multiple of 4, and both arrays must have that
        // many elements from their offsets.
        FixedMath.require(length >= 16 && length <= 120);
        FixedMath.require((length & 3) == 0);
        // Maps lengths 16..120 onto the 27 table entries. For example, length 16 gives 0, length
        // 40 gives 10 - 4 = 6, and length 120 gives 26.
        int tableIndex = (length >> 2) - 4;
        FixedMath.require(tableIndex >= 0 && tableIndex <= 26);
        short weight = weightTable[tableIndex];
        int coefficient = FixedMath.combine(weight, -weight);
        FixedMath.require(coefficient >= -32768);
        int current = 0;
        int previous = 0;
        int pos = 0;
        // Mode 1 starts with previous at 0 and current built from the weight and length. Mode 2
        // starts both terms offset by 65536 and also uses the coefficient.
        if (mode == 1) {
            current = weight + FixedMath.shiftLeft(length, 3);
        } else {
            current = FixedMath.shiftLeft(coefficient, 1) + 65536 + FixedMath.shiftLeft(length, 4);
            previous = 65536;
        }
        // Each step advances the two recurrence terms twice, scaling four samples
        while (pos < length) {
            int outIndex = outOffset + pos;
            int inIndex = inOffset + pos;
            // The first and third samples of each group use the doubled sum of both terms, while
            // the second and fourth use a single term.
            output[outIndex] = (short) FixedMath.combine(FixedMath.shiftLeft(previous + current, 1), input[inIndex]);
            output[outIndex + 1] = (short) FixedMath.combine(current, input[inIndex + 1]);
            // Only the update of previous adds 1. Both updates are reduced with FixedMath.wrap
            // against 65536 before the next use.
            previous = FixedMath.wrap(FixedMath.combine(current, coefficient) + FixedMath.shiftRight(current, 1) + (-previous) + 1, 65536);
            output[outIndex + 2] = (short) FixedMath.combine(FixedMath.shiftLeft(previous + current, 1), input[inIndex + 2]);
            output[outIndex + 3] = (short) FixedMath.combine(previous, input[inIndex + 3]);
            current = FixedMath.wrap(FixedMath.combine(previous, coefficient) + FixedMath.shiftRight(previous, 1) + (-current), 65536);
            pos += 4;
        }
    }
}
