/*
 * Stores a fixed set of decoder fields, four arrays plus eight ints and a buffer reference, so one
 * state can be saved into another with copyFrom or cleared for reuse with reset.
 */
package com.bradetix;

class DecodeSnapshot {
    final int[] lengths = new int[6];
    final int[] codes = new int[36];
    final short[] symbols = new short[36];
    final short[] table = new short[48];
    int bitPosition = 0;
    int rangeStart = 0;
    int rangeEnd = 0;
    int maxLength = 0;
    int minLength = 0;
    int index = 0;
    int count = 0;
    int flags = 0;
    /**
     * Only the reference is shared, since copyFrom points this at the other snapshot's array
     * rather than copying its contents.
     */
    short[] buffer = null;

    /**
     * Zeros each int, nulls buffer, and passes each array's full declared length to fillPrefix
     * with a zero value.
     */
    void reset() {
        ArrayHelper.fillPrefix(lengths, 0, 6);
        ArrayHelper.fillPrefix(codes, 0, 36);
        ArrayHelper.fillPrefix(symbols, (short) 0, 36);
        ArrayHelper.fillPrefix(table, (short) 0, 48);
        bitPosition = 0;
        rangeStart = 0;
        rangeEnd = 0;
        maxLength = 0;
        minLength = 0;
        index = 0;
        count = 0;
        flags = 0;
        buffer = null;
    }

    void copyFrom(DecodeSnapshot other) {
        bitPosition = other.bitPosition;
        rangeStart = other.rangeStart;
        rangeEnd = other.rangeEnd;
        maxLength = other.maxLength;
        minLength = other.minLength;
        index = other.index;
        count = other.count;
        flags = other.flags;
        buffer = other.buffer;
        // Arrays are copied element by element at their fixed sizes, so later writes to the other
        // snapshot's arrays do not show here.
        System.arraycopy(other.lengths, 0, lengths, 0, 6);
        System.arraycopy(other.codes, 0, codes, 0, 36);
        System.arraycopy(other.symbols, 0, symbols, 0, 36);
        System.arraycopy(other.table, 0, table, 0, 48);
    }
}
