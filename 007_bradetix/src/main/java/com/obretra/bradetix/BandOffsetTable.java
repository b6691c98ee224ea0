/*
 * Fills the first count entries of arr with band plus a lower bound, shifted by per-entry offsets
 * from one of four tables chosen by channels and count, then clamps each into a channel-scaled
 * range.
 */
package com.obretra.bradetix;

class BandOffsetTable {
    static void fillBandOffsets(short band, byte offsetIndex, int[] arr, int channels, int count) {
        byte[][] baseOffsets;
        if (channels == 8) {
            if (count == 4) {
                baseOffsets = BandTables.OFFSETS_8_4;
            } else {
                FixedMath.check(count == 2);
                baseOffsets = BandTables.OFFSETS_8_2;
            }
        } else if (count == 4) {
            baseOffsets = BandTables.OFFSETS_4;
        } else {
            FixedMath.check(count == 2);
            baseOffsets = BandTables.OFFSETS_2;
        }
        int min = FixedMath.scale(2, channels);
        int limit = FixedMath.scale(18, channels);
        // Band counts upward from the lower clamp bound, so band 0 starts exactly at min.
        int base = min + band;
        for (int i = 0; i < count; i++) {
            arr[i] = base + baseOffsets[i][offsetIndex];
            arr[i] = FixedMath.clamp(arr[i], min, limit);
        }
    }
}
