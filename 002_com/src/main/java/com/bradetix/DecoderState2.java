/*
 * Holds a decoder's mutable working state as fixed-size int and short arrays plus scalar counters,
 * all starting at zero. reset() zeroes every field again, and each fillPrefix length matches its
 * array's length, so an instance can be reused without reallocating. FrameDecoder.decodeBlock
 * writes outputCount and the four gains here.
 */
package com.bradetix;

class DecoderState2 {
    final int[] state = new int[4];
    /**
     * Two rows of 16 shorts each; reset clears each row with its own call because fillPrefix works
     * on a single row.
     */
    final short[][] codeTables = ArrayHelper.newShortGrid(2, 16);
    final short[] lengthTable = new short[20];
    int bitCount = 0;
    final int[] gains = new int[4];
    final short[] codewords = new short[64];
    final short[] scratch = new short[64];
    final int[] history = new int[4];
    final int[] filterA = new int[4];
    final int[] filterB = new int[4];
    final int[] filterC = new int[4];
    final int[] filterD = new int[4];
    int frameLength = 0;
    int frameIndex = 0;
    int subframeIndex = 0;
    int sampleIndex = 0;
    int outputCount = 0;
    int errorCount = 0;
    final int[] shiftRegister = new int[4];
    final int[] prevLsp = new int[4];
    final int[] tempState = new int[4];
    byte flag = 0;

    /**
     * The clearing order does not matter because no field depends on another; the arrays are final
     * and are zeroed in place rather than replaced.
     */
    void reset() {
        ArrayHelper.fillPrefix(this.state, 0, 4);
        ArrayHelper.fillPrefix(this.codeTables[0], (short) 0, 16);
        ArrayHelper.fillPrefix(this.codeTables[1], (short) 0, 16);
        ArrayHelper.fillPrefix(this.lengthTable, (short) 0, 20);
        this.bitCount = 0;
        ArrayHelper.fillPrefix(this.gains, 0, 4);
        ArrayHelper.fillPrefix(this.codewords, (short) 0, 64);
        ArrayHelper.fillPrefix(this.scratch, (short) 0, 64);
        ArrayHelper.fillPrefix(this.history, 0, 4);
        ArrayHelper.fillPrefix(this.filterA, 0, 4);
        ArrayHelper.fillPrefix(this.filterB, 0, 4);
        ArrayHelper.fillPrefix(this.filterC, 0, 4);
        ArrayHelper.fillPrefix(this.filterD, 0, 4);
        this.frameLength = 0;
        this.frameIndex = 0;
        this.subframeIndex = 0;
        this.sampleIndex = 0;
        this.outputCount = 0;
        this.errorCount = 0;
        ArrayHelper.fillPrefix(this.shiftRegister, 0, 4);
        ArrayHelper.fillPrefix(this.prevLsp, 0, 4);
        ArrayHelper.fillPrefix(this.tempState, 0, 4);
        this.flag = 0;
    }
}
