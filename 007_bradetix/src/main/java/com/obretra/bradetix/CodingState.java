/*
 * Holds mutable counters and a 256-entry short table; reset() zeroes all of them so the object can
 * be reused.
 */
package com.obretra.bradetix;

class CodingState {

    int index;

    int lastValue;

    int count;

    final short[] table = new short[256];

    void reset() {
        this.index = 0;
        this.lastValue = 0;
        this.count = 0;
        ArrayUtils3.fillShorts(this.table, (short) 0);
    }
}
