/*
 * Updates one channel's per-sample state for a block and then computes the next frame length. The
 * loop combines the shift register with a seed-derived offset and rewrites each state value in one
 * of two masked forms. The result is copied to tempState, the channel filter runs with
 * parseState.values passed through a ByteHolder, and the chosen code-table entry feeds a
 * frameLength that must lie in 1..2047.
 */
package com.bradetix;

class ChannelMixer {
    /**
     * The state arrays must hold at least channel.sampleCount entries, or the arraycopy below
     * throws.
     */
    static void processBlock(ChannelState channel, DecoderState2 state, int mode) {
        ParseState parseState = channel.parseState;
        if (channel.frame.blockType == 2) {
            int shift = 0 - Negation.negate(BitMath.mulShift(state.errorCount - 1536, 4));
            for (int i = 0; i < channel.sampleCount; i++) {
                state.state[i] = BitMath.blend(state.state[i], state.state[i], shift);
            }
        }
        // Computed once, so every sample is mixed with the same offset.
        int offset = BitMath.hashStep(BitMath.fold(BitMath.scaleBy(8894 - channel.offset, 21627)), channel.seed);
        for (int i = 0; i < channel.sampleCount; i++) {
            int mixed = BitMath.mix(state.shiftRegister[i], offset);
            int product;
            if (state.prevLsp[i] > 0) {
                product = BitMath.mulShift(mixed, state.prevLsp[i]);
            } else {
                // Clamps to Integer.MAX_VALUE instead of adding when the sum would exceed the
                // headroom.
                if (mixed >= BitMath.headroom(Integer.MAX_VALUE, -state.prevLsp[i])) {
                    product = Integer.MAX_VALUE;
                } else {
                    product = BitMath.add(mixed, -state.prevLsp[i]);
                }
            }
            int sample = state.state[i];
            int sum = BitMath.sumSaturated(product, BitMath.square(sample, sample));
            // A sum below 32767 takes the quotient form; anything else keeps only the sum's low 15
            // bits.
            if (sum < 32767) {
                int quotient = BitMath.divide(BitMath.add(product, 16), sample, sample);
                BitMath.require(quotient > 0);
                int masked = BitMath.mask(BitMath.unwrap(quotient), 8388607);
                state.state[i] = BitMath.shiftLeft(masked, 8);
            } else {
                int masked = BitMath.mask(BitMath.unwrap(sum), 32767);
                state.state[i] = BitMath.shiftLeft(masked, 16);
            }
        }
        // tempState keeps the loop's output, taken before the filter changes state.
        System.arraycopy(state.state, 0, state.tempState, 0, channel.sampleCount);
        state.flag = parseState.values;
        ByteHolder holder = new ByteHolder(parseState.values);
        // Mode 2 selects filter option 1, and every other mode selects 0.
        ChannelFilter.apply(channel.frame.window, state.state, holder, mode == 2 ? 1 : 0, channel.sampleCount);
        parseState.values = holder.value;

        if (channel.frame.blockType == 2) {
            int threshold = BitMath.headroom(channel.level, 8);
            // Phase is set only for block type 2; for example, errorCount 100 with threshold 30
            // gives 130, which selects phase 0.
            if (state.errorCount + threshold > 128) {
                channel.frame.phase = 0;
            } else {
                channel.frame.phase = 1;
            }
        }
        // blockType >> 1 makes types 2 and 3 share row 1.
        short code = CodeTables.table[channel.frame.blockType >> 1][channel.frame.phase];

        state.frameLength = 1229
                + BitMath.weighted(-50, channel.bias)
                + BitMath.scaleBy(-52428, channel.gain)
                + BitMath.scaleBy(-409, state.frameIndex)
                + BitMath.scaleBy(-818, state.subframeIndex)
                + BitMath.scaleBy(52429, code);
        BitMath.require(state.frameLength > 0);
        BitMath.require(state.frameLength < 2048);
    }
}
