/*
 * Processes one frame and has two outcomes. It first builds a windowed history tail from channels.
 * It then runs the tail through RangeDecoder, HuffmanDecoder and ReorderTable to get a prediction
 * gain, which is stored in decoder, and a set of 16-bit coefficients. ChannelMixer uses those
 * coefficients to filter channels into out. Finally it either runs a lag search over out or clears
 * the lag state. The pose buffer supplies the lengths and frame info, and it receives the updated
 * frame type, lag index, contour index and correlation.
 */
package com.obretra.bradetix;

class FrameDecoder {
    static void decodeFrame(
            PoseBuffer pose,
            FrameControl decoder,
            short[] out,
            short[] channels,
            int frameSize
    ) {
        int[] temp32 = new int[17];
        short[] tempH8 = new short[16];
        int[] tempL16 = new int[16];
        short[] normalized = new short[16];
        int postHistory = pose.rampLength + pose.frameLength + pose.historyLength;
        // The tail starts at srcOffset + postHistory - windowLength, so this check keeps that
        // start at or after srcOffset.
        FixedMath.require(postHistory >= pose.windowLength);
        int srcOffset = frameSize - pose.historyLength;
        // The three pieces below sit back to back in historyTail. Each destination offset is the
        // previous offset plus the previous length, and the source offsets advance the same way.
        short[] historyTail = new short[pose.windowLength];
        // ramp in the first samples, copy the middle ones unchanged, ramp out the last ones
        ShortBlockMixer.mixBlocks(
                historyTail,
                0,
                channels,
                srcOffset + postHistory - pose.windowLength,
                1,
                pose.rampLength
        );
        System.arraycopy(
                channels,
                srcOffset + postHistory - pose.windowLength + pose.rampLength,
                historyTail,
                pose.rampLength,
                pose.windowLength - FixedMath.spanFor(pose.rampLength, 1)
        );
        ShortBlockMixer.mixBlocks(
                historyTail,
                pose.rampLength + (pose.windowLength - FixedMath.spanFor(pose.rampLength, 1)),
                channels,
                srcOffset + postHistory - pose.windowLength + pose.rampLength + (pose.windowLength - FixedMath.spanFor(pose.rampLength, 1)),
                2,
                pose.rampLength
        );
        // RangeDecoder fills filterOrder + 1 entries of temp32 and sets the scale through box.
        IntBox box = new IntBox(0);
        RangeDecoder.decode(temp32, box, historyTail, pose.windowLength, pose.filterOrder + 1);
        int scale = box.value;
        // temp32[0] is adjusted before HuffmanDecoder reads it, and the adjusted value is used
        // again for the prediction gain.
        temp32[0] = FixedMath.combine(temp32[0], temp32[0], 66) + 1;
        int note = HuffmanDecoder.decode(tempH8, temp32, pose.filterOrder);
        decoder.predictionGain = FixedMath.fixedMul(temp32[0], FixedMath.shiftLeft(note, 1), 16);
        ReorderTable.build(tempL16, tempH8, pose.filterOrder);
        for (int i = 0; i < pose.filterOrder; i++) {
            // Each coefficient is shifted right by 12 bits, then narrowed to a short for the
            // mixer.
            normalized[i] = (short) FixedMath.truncate(FixedMath.shiftRight(tempL16[i], 12));
        }
        ArrayRamp.fill(normalized, pose.filterOrder, 64881);
        ChannelMixer.mix(out, 0, channels, srcOffset, normalized, 0, postHistory, pose.filterOrder);
        // The lag search runs only for a nonzero frame type when firstFrame is 0.
        if (pose.frameInfo.frameType != 0 && pose.firstFrame == 0) {
            // search threshold lowered by the order, activity, previous frame type and tilt
            int gain = FixedMath.truncate(FixedMath.combine(FixedMath.scaleAdd(FixedMath.combine(FixedMath.scaleAdd(4915, -32, pose.filterOrder), -209714, pose.activity), -1228, FixedMath.shiftRight(pose.previousType, 1)), -1637, pose.tilt));
            // These wrappers pass lagIndex, contourIndex and correlation into ReorderStage as
            // in/out values, which are copied back once it returns.
            ShortValue nextState = new ShortValue(pose.frameInfo.lagIndex);
            ChannelState control = new ChannelState(pose.frameInfo.contourIndex);
            IntBox phase = new IntBox(pose.correlation);
            // A result of 0 sets frame type 2, and any other result sets type 1.
            if (ReorderStage.process(out, decoder.lags, nextState, control, phase, pose.previousLag, pose.lagThreshold, gain, pose.sampleRate, pose.complexity, pose.subframeCount) == 0) {
                pose.frameInfo.frameType = 2;
            } else {
                pose.frameInfo.frameType = 1;
            }
            pose.frameInfo.lagIndex = nextState.value;
            pose.frameInfo.contourIndex = control.value;
            pose.correlation = phase.value;
        } else {
            // Without a search, the first four lags and the lag state are set to zero.
            ArrayUtils3.fillIntsPrefix(decoder.lags, 0, 4);
            pose.frameInfo.lagIndex = 0;
            pose.frameInfo.contourIndex = 0;
            pose.correlation = 0;
        }
    }
}
