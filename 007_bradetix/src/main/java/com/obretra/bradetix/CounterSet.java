/*
 * Mutable group of six int counters that reset() returns to zero together.
 */
package com.obretra.bradetix;

class CounterSet {
    int bitPos = 0;

    int bitLen = 0;

    int runCount = 0;

    int lastSymbol = 0;

    int tableIndex = 0;

    int codeLength = 0;

    void reset() {
        bitPos = 0;
        bitLen = 0;
        runCount = 0;
        lastSymbol = 0;
        tableIndex = 0;
        codeLength = 0;
    }
}
