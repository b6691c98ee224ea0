package com.bradetix;

class DecodeState2 {
    final int[] counts = new int[4];
    final int[] offsets = new int[4];
    final short[][] tables = ArrayUtils.newShortGrid(2, 16);
    final short[] values = new short[20];
    int position = 0;

    /**
     * Zeroes every array in full and the position, so one instance can be reused.
     */
    void reset() {
        ArrayUtils.fillPrefix(counts, 0, 4);
        ArrayUtils.fillPrefix(offsets, 0, 4);
        ArrayUtils.fillPrefix(tables[0], (short) 0, 16);
        ArrayUtils.fillPrefix(tables[1], (short) 0, 16);
        ArrayUtils.fillPrefix(values, (short) 0, 20);
        position = 0;
    }
}
