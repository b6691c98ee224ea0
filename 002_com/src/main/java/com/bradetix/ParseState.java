/*
 * Holds a mode byte and three counters; reset puts all four back to zero.
 */
package com.bradetix;

class ParseState {
    byte mode = 0;
    int vertexCount = 0;
    int indexCount = 0;
    int faceCount = 0;

    void reset() {
        this.mode = 0;
        this.vertexCount = 0;
        this.indexCount = 0;
        this.faceCount = 0;
    }
}
