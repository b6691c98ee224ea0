/*
 * Holds a decoder's mutable counters, position and three fixed-size arrays in package-private
 * fields, and reset returns all of them to zero so one instance can be reused.
 */
package com.obretra.bradetix;

class DecoderState {

    int pos = 0;

    final short[] runLengths = new short[5];

    final short[] codeLengths = new short[16];

    int bitCount = 0;

    int lastValue = 0;

    short prevSymbol = 0;

    int state = 0;

    int count = 0;

    short flag = 0;

    final int[] distances = new int[2];

    int index = 0;

    int remaining = 0;

    int offset = 0;

    /// Resets the state of the decoder state structure.
    void reset() {
        this.pos = 0;
        // The final arrays cannot be replaced, so they are zero-filled in place, with counts equal
        // to their declared lengths of 5, 16 and 2.
        ArrayUtil.fill(this.runLengths, (short) 0, 5);
        ArrayUtil.fill(this.codeLengths, (short) 0, 16);
        this.bitCount = 0;
        this.lastValue = 0;
        this.prevSymbol = 0;
        this.state = 0;
        this.count = 0;
        this.flag = 0;
        ArrayUtil.fill(this.distances, 0, 2);
        this.index = 0;
        this.remaining = 0;
        this.offset = 0;
    }
}
