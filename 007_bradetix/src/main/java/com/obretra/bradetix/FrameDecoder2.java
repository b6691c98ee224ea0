/*
 * Chooses which of three codebook table sets encodes a run of up to four frames at the lowest
 * total cost. Each set is tried in turn: FrameSolver picks one codebook index per frame, and a
 * running gain is carried from frame to frame. The cheapest set's kind, indices and final gain are
 * written back through the boxes and array. Output is then refilled from that set's codebook.
 */
package com.obretra.bradetix;

class FrameDecoder2 {

    static void decodeFrames(short[] output, byte[] codebookIndices, ByteBox stateKind, IntBox gain, int[] coeffs,
                      int bandIndex, int trySmallerKinds, int count) {

        // This array is shared by all sets, so each frame's solver starts from the index the
        // previous set chose for that frame. With four slots, count may not exceed four.
        byte[] bestIndices = new byte[4];
        int minCost = Integer.MAX_VALUE;
        int bestGain = 0;

        // try each table set and keep the one with the lowest total cost
        for (int state = 0; state < 3; state++) {
            byte[][] codebook = BandTables.CODEBOOKS[state];
            short[] baseWeights = BandTables.BASE_WEIGHTS[state];
            short[] levelBias = BandTables.LEVEL_BIAS[state];
            byte bandSpan = BandTables.BAND_SPANS[state];

            int currentGain = gain.value;
            int totalCost = 0;
            int frameOffset = 0;
            int coeffOffset = 0;

            for (int i = 0; i < count; i++) {
                int gainDelta = FixedMath.scaleFixed(896 + (5333 - currentGain)) - 51;

                ByteBox indexBox = new ByteBox(bestIndices[i]);
                IntBox costBox = new IntBox(0);
                IntBox gainOutBox = new IntBox(0);

                FrameSolver.solve(indexBox, costBox, gainOutBox, output, frameOffset, coeffs, coeffOffset,
                        codebook, levelBias, baseWeights, bandIndex, gainDelta, bandSpan);

                int frameCost = costBox.value;
                int gainOut = gainOutBox.value;

                bestIndices[i] = indexBox.value;
                totalCost = FixedMath.addCost(totalCost, frameCost);

                int nextGain = currentGain + FixedMath.absValue(51 + gainOut) - 896;
                currentGain = FixedMath.maxOf(0, nextGain);

                // Each frame covers five output samples and twenty-five coefficients.
                frameOffset += 5;
                coeffOffset += 25;
            }
            totalCost = FixedMath.minCost(2147483646, totalCost);

            // The comparison is strict, so on a tie the earlier set is kept. The 2147483646 passed
            // above is one below the starting minCost.
            if (totalCost < minCost) {
                minCost = totalCost;
                bestGain = currentGain;
                stateKind.value = (byte) state;
                System.arraycopy(bestIndices, 0, codebookIndices, 0, count);
            }
            // stop early once a cheap enough set was found
            if (trySmallerKinds != 0 && totalCost < 12304) {
                break;
            }
        }

        // Output is rewritten from the chosen codebook, with each of an entry's five values
        // shifted right by 7, replacing whatever the last tried set's solver left there.
        byte[][] bestCodebook = BandTables.CODEBOOKS[stateKind.value];
        for (int i = 0; i < count; i++) {
            final int row = i * 5;
            final byte[] codebookEntry = bestCodebook[codebookIndices[i]];
            for (int j = 0; j < 5; j++) {
                int dot = codebookEntry[j];
                output[row + j] = (short) FixedMath.shiftRight(dot, 7);
            }
        }
        gain.value = bestGain;
    }
}
