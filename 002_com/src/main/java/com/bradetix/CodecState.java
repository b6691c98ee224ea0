/*
 * Holds mutable per-stream decoder buffers and counters; reset passes each array with its full
 * length (320, 16, 16) to ArrayHelper.fillPrefix and sets all three counters to zero.
 */
package com.bradetix;

class CodecState {
    final int[] coefficients = new int[320];
    final short[] signs = new short[16];
    final int[] gains = new int[16];
    int bufferIndex = 0;
    int frameCount = 0;
    int sequence = 0;

    CodecState() {
    }

    void reset() {
        ArrayHelper.fillPrefix(this.coefficients, 0, 320);
        ArrayHelper.fillPrefix(this.signs, (short) 0, 16);
        ArrayHelper.fillPrefix(this.gains, 0, 16);
        this.bufferIndex = 0;
        this.frameCount = 0;
        this.sequence = 0;
    }
}
