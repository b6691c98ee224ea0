/*
 * Mutable holder of bit and word counters plus a 16-entry short buffer linked to neighbouring
 * buffers.
 */
package com.obretra.bradetix;

class CodeBuffer {
    int bitCount = 0;
    short currentWord = 0;
    int wordCount = 0;
    int arrayIndex = 0;
    short[] buffer = new short[16];
    short[] previousBuffer = null;
    short[] nextBuffer = null;
}
