/*
 * Mutable holder for four parsing values; reset() sets every field back to zero.
 */
package com.obretra.bradetix;

class ParseState {
    byte version = 0;
    int position = 0;
    int length = 0;
    int flags = 0;

    void reset() {
        this.version = 0;
        this.position = 0;
        this.length = 0;
        this.flags = 0;
    }
}
