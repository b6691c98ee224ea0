/*
 * Three-slot int buffer with an index and a count, which reset sets back to zero.
 */
package com.bradetix;

class StateBuffer {
    int index;
    final int[] buffer;
    int count;

    StateBuffer() {
        this.index = 0;
        this.buffer = new int[3];
        this.count = 0;
    }

    void reset() {
        this.index = 0;
        ArrayHelper.fillPrefix(this.buffer, 0, 3);
        this.count = 0;
    }
}
