/*
 * Builds a frameLength-sample work buffer from raw, derives frequency tables and codes from it,
 * turns the codes into scaled residuals, and overlap-adds them into samples. It then updates
 * parser1's run state and parser2's gains. When a run is active and nothing is pending,
 * BlockResolver computes new values; otherwise they are cleared.
 */
package com.bradetix;

class FrameDecoder {
    static void decodeBlock(ChannelState parser1, DecoderState2 parser2,
                            short[] samples, short[] raw, int length) {
        int[] freq = new int[17];
        short[] codes = new short[16];
        int[] residuals = new int[16];
        short[] sh = new short[16];
        int tmpLen = parser1.order + parser1.overlap + parser1.tail;
        // The span of order, overlap and tail must cover frameLength, or the window read from raw
        // below would not fit inside it.
        FixedPointMath.require(tmpLen >= parser1.frameLength);
        int startPos = length - parser1.tail;
        short[] temp = new short[parser1.frameLength];
        // p is where the frameLength window starts in raw. For example, length 100, tail 10, span
        // 40 and frameLength 32 give startPos 90 and p 98.
        int p = startPos + tmpLen - parser1.frameLength;
        int tempIdx = 0;
        BandCodec.decodeBlock(temp, tempIdx, raw, p, 1, parser1.order);
        int tempPos = tempIdx + parser1.order;
        int rawPos = p + parser1.order;
        // The middle of the window is copied unchanged between the two BandCodec passes at its
        // edges; its length is frameLength minus bitSpan(order, 1).
        System.arraycopy(raw, rawPos, temp, tempPos, parser1.frameLength - FixedPointMath.bitSpan(parser1.order, 1));
        BandCodec.decodeBlock(temp, tempPos + (parser1.frameLength - FixedPointMath.bitSpan(parser1.order, 1)), raw, rawPos + (parser1.frameLength - FixedPointMath.bitSpan(parser1.order, 1)), 2, parser1.order);
        IntHolder tmpLenHolder = new IntHolder(0);
        HuffmanTables.buildTables(freq, tmpLenHolder, temp, parser1.frameLength, parser1.blockCount + 1);
        int tableLength = tmpLenHolder.value;
        freq[0] = FixedPointMath.scaleAdd(freq[0], freq[0], 66) + 1;
        int len = FrameCodec.encodeFrame(codes, freq, parser1.blockCount);
        parser2.outputCount = FixedPointMath.shiftDiv(freq[0], FixedPointMath.roundShift(len, 1), 16);
        ResidualCoder.unpack(residuals, codes, parser1.blockCount);
        for (int i = 0; i < parser1.blockCount; ++i) {
            sh[i] = (short) FixedPointMath.clamp(FixedPointMath.shiftRight(residuals[i], 12));
        }
        ArrayTransform.transformShorts(sh, parser1.blockCount, 64881);
        OverlapAdder.addBlock(samples, 0, raw, startPos, sh, 0, tmpLen, parser1.blockCount);
        // The holders carry the run counters and lastValue in and out of resolveBlock. Status
        // becomes 2 when it returns 0, otherwise 1.
        if (parser1.runState.status != 0 && parser1.pending == 0) {
            int threshold = FixedPointMath.scaleAdd(FixedPointMath.scaleMul(FixedPointMath.scaleAdd(FixedPointMath.scaleMul(4915, -32, parser1.blockCount), -209714, parser1.bias), -1228, FixedPointMath.shiftRight(parser1.shift, 1)), -1637, parser1.seed);
            threshold = FixedPointMath.clamp(threshold);
            ShortValue counterHolder = new ShortValue(parser1.runState.shortState);
            ByteHolder byteHolder = new ByteHolder(parser1.runState.byteState);
            IntHolder currentHolder = new IntHolder(parser1.lastValue);
            int maxCount = BlockResolver.resolveBlock(samples, parser2.gains, counterHolder, byteHolder, currentHolder, parser1.gainA, parser1.gainB, threshold, parser1.gainC, parser1.gainD, parser1.gainE);
            if (maxCount == 0) {
                parser1.runState.status = 2;
            } else {
                parser1.runState.status = 1;
            }
            parser1.runState.shortState = counterHolder.value;
            parser1.runState.byteState = byteHolder.value;
            parser1.lastValue = currentHolder.value;
        } else {
            ArrayUtils.fillPrefix(parser2.gains, 0, 4);
            parser1.runState.shortState = 0;
            parser1.runState.byteState = 0;
            parser1.lastValue = 0;
        }
    }
}
