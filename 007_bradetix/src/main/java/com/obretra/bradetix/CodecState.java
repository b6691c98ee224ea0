/*
 * Holds mutable codec state: fixed-size tables plus bit and byte position counters. reset returns
 * all of them to zero so the object can be reused.
 */
package com.obretra.bradetix;

// 编解码器状态
class CodecState {
    final int[] contexts = new int[320];
    final short[] offsets = new short[16];
    final int[] counts = new int[16];
    int bitPos = 0;
    int byteOffset = 0;
    int lastValue = 0;

    void reset() {
        ArrayUtils3.fillIntsPrefix(contexts, 0, 320);
        ArrayUtils3.fillShortsPrefix(offsets, (short) 0, 16);
        ArrayUtils3.fillIntsPrefix(counts, 0, 16);
        bitPos = 0;
        byteOffset = 0;
        lastValue = 0;
    }
}
