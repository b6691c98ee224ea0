/*
 * Maps a vector of signed symbols to a single integer index and back, using cumulative counts from
 * CodecTables selected through rowOffsets. countPaths walks the vector from its end to compute the
 * index, and encodeValue writes that index to a BitSink along with the total range from
 * cumulativeRange. decodeValue reads an index within the same range and decodeIndex rebuilds the
 * vector from it. Encoder and decoder must use the same symbol count and prefix for the ranges to
 * match.
 */
package com.obretra.bradetix;

class SymbolCoder {
    // Start index of each row in CodecTables.table
    static final int[] rowOffsets = new int[]{
        0,
        0xB0,
        0x15F,
        0x20D,
        0x2BA,
        0x366,
        0x411,
        0x46B,
        0x49A,
        0x4B7,
        0x4CA,
        0x4D8,
        0x4E0,
        0x4E6,
        0x4E9
    };

    private static long cumulativeCount(int firstX, int sumY) {
        return CodecTables.table[rowOffsets[FixedMath.rowIndex(firstX, sumY)] + FixedMath.columnOffset(firstX, sumY)];
    }

    /**
     * Sum of two adjacent table counts, used as the total number of indices by both encoding and
     * decoding.
     */
    private static long cumulativeRange(int firstX, int firstY) {
        return cumulativeCount(firstX, firstY) + cumulativeCount(firstX, firstY + 1);
    }

    /**
     * Scans backwards, adding the table count for each position given the magnitude sum of the
     * symbols after it. Each negative symbol adds one further count for its sign, and a negative
     * last symbol starts the count at 1.
     */
    static long countPaths(int symbolCount, int[] symbols) {
        FixedMath.require(symbolCount >= 2);
        int index = symbolCount - 1;
        long count = symbols[index] < 0 ? 1L : 0L;
        int sum = FixedMath.magnitude(symbols[index]);
        do {
            --index;
            count += cumulativeCount(symbolCount - index, sum);
            sum += FixedMath.magnitude(symbols[index]);
            if (symbols[index] < 0) {
                count += cumulativeCount(symbolCount - index, sum + 1);
            }
        } while (index > 0);
        return count;
    }

    static void encodeValue(int[] symbols, int symbolCount, int prefix, BitSink out) {
        FixedMath.require(prefix > 0);
        // The receiving side must call decodeValue with the same symbolCount and prefix so that it
        // looks up the same range.
        out.write(countPaths(symbolCount, symbols), cumulativeRange(symbolCount, prefix));
    }

    // Decodes the symbol vector at the given path index into out
    static int decodeIndex(int n, int k, long value, int[] out) {
        int pathCount = 0;
        int oi = 0;
        FixedMath.require(k > 0);
        FixedMath.require(n > 1);
        // Each iteration fixes one symbol and drops n by one until two remain, which are solved in
        // closed form below.
        while (n > 2) {
            if (k >= n) {
                int rowOff = rowOffsets[n];
                long upper = CodecTables.table[rowOff + k + 1];
                // neg is -1 when value lies at or above upper, meaning a negative symbol, and 0
                // otherwise. It masks the subtraction of upper so the step needs no branch.
                int neg = -(value >= upper ? 1 : 0);
                value -= FixedMath.mask(upper & (long) neg);
                int prevK = k;
                long cur = CodecTables.table[rowOff + n];
                if (cur > value) {
                    FixedMath.require(upper > cur);
                    k = n;
                    do {
                        cur = CodecTables.table[rowOffsets[--k] + n];
                    } while (cur > value);
                } else {
                    cur = CodecTables.table[rowOff + k];
                    while (cur > value) {
                        cur = CodecTables.table[rowOff + --k];
                    }
                }
                value -= cur;
                // With neg = -1, (x + neg) ^ neg negates x: a step of 3 gives (3 - 1) ^ -1 = -3.
                // With neg = 0 it leaves x positive.
                int delta = (short) ((prevK - k + neg) ^ neg);
                out[oi++] = delta;
                pathCount = FixedMath.combine(pathCount, delta, delta);
            } else {
                long lower = CodecTables.table[rowOffsets[k] + n];
                long upper = CodecTables.table[rowOffsets[k + 1] + n];
                // A value inside this band means a zero symbol, so k stays unchanged.
                if (lower <= value && value < upper) {
                    value -= lower;
                    out[oi++] = 0;
                } else {
                    int neg = -(value >= upper ? 1 : 0);
                    value -= FixedMath.mask(upper & (long) neg);
                    int prevK = k;
                    long cur;
                    do {
                        cur = CodecTables.table[rowOffsets[--k] + n];
                    } while (cur > value);
                    value -= cur;
                    int delta = (short) ((prevK - k + neg) ^ neg);
                    out[oi++] = delta;
                    pathCount = FixedMath.combine(pathCount, delta, delta);
                }
            }
            --n;
        }
        // For the last two symbols, kHalf = (value + 1) >> 1 gives the first magnitude. For value
        // 3, kHalf is 2 and value drops by 3 to 0.
        long high = 2L * k + 1L;
        int neg = -(value >= high ? 1 : 0);
        value -= FixedMath.mask(high & (long) neg);
        int prevK = k;
        int kHalf = (int) ((value + 1L) >> 1);
        if (kHalf != 0) {
            value -= 2L * kHalf - 1L;
        }
        int delta = (short) ((prevK - kHalf + neg) ^ neg);
        out[oi++] = delta;
        int combined = FixedMath.combine(pathCount, delta, delta);
        delta = -(int) value;
        // value 0 yields +kHalf, while value 1 sets delta to -1 and yields (kHalf - 1) ^ -1 =
        // -kHalf.
        delta = (int) (short) ((delta + kHalf) ^ delta);
        out[oi] = delta;
        return FixedMath.combine(combined, delta, delta);
    }

    static int decodeValue(int[] symbols, int n, int r, BitSink in) {
        // The index is read within the same range that encodeValue used to write it.
        return decodeIndex(n, r, in.lookup(cumulativeRange(n, r)), symbols);
    }
}
