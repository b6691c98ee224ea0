/*
 * Holds a coder's state, range, code and 256 probabilities; reset zeroes all.
 */
package com.bradetix;

class CoderState {
    int state;
    int rangeValue;
    int code;
    final short[] probs = new short[256];

    void reset() {
        this.state = 0;
        this.rangeValue = 0;
        this.code = 0;
        ArrayHelper.fill(this.probs, (short) 0);
    }
}
