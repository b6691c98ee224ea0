/*
 * Holds fixed-size count, offset and value arrays, two 16-entry short tables and a position, all
 * cleared together by reset.
 */
package com.bradetix;

class DecodeState2 {
    final int[] counts = new int[4];
    final int[] offsets = new int[4];
    final short[][] tables = ArrayHelper.newShortGrid(2, 16);
    final short[] values = new short[20];
    int position = 0;

    /**
     * Clears both rows of tables one by one, each at its full length.
     */
    void reset() {
        ArrayHelper.fillPrefix(counts, 0, 4);
        ArrayHelper.fillPrefix(offsets, 0, 4);
        ArrayHelper.fillPrefix(tables[0], (short) 0, 16);
        ArrayHelper.fillPrefix(tables[1], (short) 0, 16);
        ArrayHelper.fillPrefix(values, (short) 0, 20);
        position = 0;
    }
}
