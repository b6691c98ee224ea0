/*
 * Picks a symbol from BandTables.table with an index from 0 to 2 computed from the pose buffer, or
 * index 0 when the flag is nonzero, and stores it in state.
 */
package com.obretra.bradetix;

class SymbolDecoder {
    static void decodeSymbol(PoseBuffer poseBuffer, DecoderState state, int emptySymbolFlag) {
        if (emptySymbolFlag == 0) {
            int tempNum = FixedMath.shiftRight(FixedMath.multiply(poseBuffer.position + poseBuffer.span, state.scale), 51);
            // The clamp keeps the index within 0 to 2 whatever the fixed-point product gives.
            tempNum = FixedMath.clamp(tempNum, 0, 2);
            poseBuffer.decoder.value = (byte) tempNum;
        } else {
            poseBuffer.decoder.value = 0;
        }

        state.symbol = BandTables.table[poseBuffer.decoder.value];
    }
}
