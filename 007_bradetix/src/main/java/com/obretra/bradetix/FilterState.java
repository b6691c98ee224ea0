/*
 * Holds the mutable state of a fixed-point filter: six LPC coefficients, 36-entry int and short
 * histories, a 48-entry output buffer, and scalar counters. reset zeroes all of these and drops
 * extraBuffer. copyFrom makes this state a snapshot of another one.
 */
package com.obretra.bradetix;

class FilterState {

    final int[] lpcCoefficients = new int[6];

    final int[] excitationHistory = new int[36];

    final short[] shortHistory = new short[36];

    final short[] outputBuffer = new short[48];

    int gainIndex = 0;

    int pitchLag = 0;

    int frameCount = 0;

    int bitPosition = 0;

    int prevGain = 0;

    int prevPitch = 0;

    int sampleOffset = 0;

    int energy = 0;

    short[] extraBuffer = null;

    FilterState() {
    }

    void reset() {
        // The prefix lengths passed here equal the array sizes, so each whole array is cleared.
        ArrayUtils3.fillIntsPrefix(lpcCoefficients, 0, 6);
        ArrayUtils3.fillIntsPrefix(excitationHistory, 0, 36);
        ArrayUtils3.fillShortsPrefix(shortHistory, (short) 0, 36);
        ArrayUtils3.fillShortsPrefix(outputBuffer, (short) 0, 48);
        gainIndex = 0;
        pitchLag = 0;
        frameCount = 0;
        bitPosition = 0;
        prevGain = 0;
        prevPitch = 0;
        sampleOffset = 0;
        energy = 0;
        extraBuffer = null;
    }

    void copyFrom(FilterState state) {
        gainIndex = state.gainIndex;
        pitchLag = state.pitchLag;
        frameCount = state.frameCount;
        bitPosition = state.bitPosition;
        prevGain = state.prevGain;
        prevPitch = state.prevPitch;
        sampleOffset = state.sampleOffset;
        energy = state.energy;
        // extraBuffer is assigned by reference, so both states then share one array. The four
        // fixed arrays are copied element by element instead.
        extraBuffer = state.extraBuffer;
        System.arraycopy(state.lpcCoefficients, 0, lpcCoefficients, 0, 6);
        System.arraycopy(state.excitationHistory, 0, excitationHistory, 0, 36);
        System.arraycopy(state.shortHistory, 0, shortHistory, 0, 36);
        System.arraycopy(state.outputBuffer, 0, outputBuffer, 0, 48);
    }
}
