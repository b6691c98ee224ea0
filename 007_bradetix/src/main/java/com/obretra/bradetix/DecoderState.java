/*
 * Holds five integer decoder fields, which reset() sets back to zero together.
 */
package com.obretra.bradetix;

class DecoderState {
    int phase;
    int step;
    int gain;
    int bits;
    int order;

    void reset() {
        this.phase = 0;
        this.step = 0;
        this.gain = 0;
        this.bits = 0;
        this.order = 0;
    }
}
