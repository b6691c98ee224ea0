/*
 * Holds mutable decoder state (two short tables of sizes 5 and 16, a two-int buffer and several
 * counters), all zeroed by reset so one instance can be reused.
 */
package com.obretra.bradetix;

class DecoderState {
    int bitPos = 0;
    final short[] smallTable = new short[5];
    final short[] largeTable = new short[16];
    int tableIndex = 0;
    int bitCount = 0;
    short lastValue = 0;
    int counterA = 0;
    int counterB = 0;
    short lastFlag = 0;
    final int[] pairBuffer = new int[2];
    int counterC = 0;
    int counterD = 0;
    int counterE = 0;

    /**
     * Fills each array over its full length (5, 16 and 2) and zeroes every scalar, matching the
     * field initialisers.
     */
    void reset() {
        this.bitPos = 0;
        ArrayUtils.fill(this.smallTable, (short) 0, 5);
        ArrayUtils.fill(this.largeTable, (short) 0, 16);
        this.tableIndex = 0;
        this.bitCount = 0;
        this.lastValue = 0;
        this.counterA = 0;
        this.counterB = 0;
        this.lastFlag = 0;
        ArrayUtils.fill(this.pairBuffer, 0, 2);
        this.counterC = 0;
        this.counterD = 0;
        this.counterE = 0;
    }
}
