/*
 * Holds the state of one speech decoder and decodes frames from a bit stream into 16-bit samples,
 * or conceals frames that were lost. init clears everything and seeds starting values. setMode
 * must then run with subframeCount already set to 2 or 4, because it derives frameLength and picks
 * the rate-dependent tables and filter order, and decodeFrame asserts a non-zero frame length.
 * decodeFrame passes this object to the index, pulse, parameter, core, concealment and
 * comfort-noise stages, which share its fields, and it keeps the latest output in sampleHistory.
 */
package com.bradetix;

class SpeechDecoder {

    int frameCounter = 0;
    /**
     * Sized for the largest frame setMode allows, 320 samples (16 kHz with four subframes).
     */
    final int[] excitationBuffer = new int[320];
    final int[] filterState = new int[16];

    // -- Sample buffer --
    final short[] sampleHistory = new short[480];

    int previousLag = 0;
    byte lastGainIndex = 0;

    // -- Frame state --
    int sampleRateKhz = 0;
    int apiSampleRate = 0;
    int subframeCount = 0;
    int frameLength = 0;
    int subframeLength = 0;
    int historyLength = 0;
    int filterOrder = 0;
    /**
     * Sixteen entries cover the largest filter order, the one chosen at 16 kHz.
     */
    final short[] previousCoefficients = new short[16];
    int firstFrameAfterReset = 0;

    // -- Tables selected by sample rate --
    short[] lagLowBitsTable;
    short[] contourTable;

    int frameIndex = 0;
    int framesPerPacket = 0;
    int lastCodedSignalType = 0;
    short lastCodedLagIndex = 0;
    /**
     * Indexed by frameIndex (see decodeFrame), so frameIndex must stay below 3.
     */
    final int[] activityFlags = new int[3];
    int redundancyFlag = 0;
    final int[] redundancyFlags = new int[3];
    final DecodeSnapshot snapshot = new DecodeSnapshot();
    CodebookTable codebook = null;
    final FrameState frameState = new FrameState();
    final CodecState codecState = new CodecState();

    // -- Decode flow --
    int lossCount = 0;
    int previousSignalType = 0;

    final DecodeState decodeState = new DecodeState();

    // -------------------------------------------------------------------------

    // Clears all decoder state.
    void reset() {
        frameCounter = 0;
        ArrayHelper.fillPrefix(excitationBuffer, 0, 320);
        ArrayHelper.fillPrefix(filterState, 0, 16);
        ArrayHelper.fillPrefix(sampleHistory, (short) 0, 480);
        previousLag = 0;
        lastGainIndex = 0;
        sampleRateKhz = 0;
        apiSampleRate = 0;
        subframeCount = 0;
        frameLength = 0;
        subframeLength = 0;
        historyLength = 0;
        filterOrder = 0;
        ArrayHelper.fillPrefix(previousCoefficients, (short) 0, 16);
        firstFrameAfterReset = 0;
        lagLowBitsTable = null;
        contourTable = null;
        frameIndex = 0;
        framesPerPacket = 0;
        lastCodedSignalType = 0;
        lastCodedLagIndex = 0;
        ArrayHelper.fillPrefix(activityFlags, 0, 3);
        redundancyFlag = 0;
        ArrayHelper.fillPrefix(redundancyFlags, 0, 3);
        snapshot.reset();
        codebook = null;
        frameState.reset();
        codecState.reset();
        lossCount = 0;
        previousSignalType = 0;
        decodeState.reset();
    }

    /**
     * Zeroes every field through reset, then sets the non-zero starting values; it always returns
     * 0.
     */
    int init() {
        reset();
        firstFrameAfterReset = 1;
        frameCounter = 65536;

        // Evenly spaced values across the 16-bit range, one per filter coefficient
        int step = BitMath.divide(32767,
            filterOrder + 1);
        int sum1 = 0;

        for (int i = 0; i < filterOrder; i++) {
            sum1 += step;
            codecState.signs[i] = (short) sum1;
        }

        codecState.bufferIndex = 0;
        codecState.frameCount = 3176576;

        decodeState.counter = BitMath.shiftLeft(
            frameLength, 7);
        decodeState.previousGains[0] = 65536;
        decodeState.previousGains[1] = 65536;
        decodeState.prevBlockType = 20;
        decodeState.windowType = 2;

        return 0;
    }

    // Configure for a new internal sample rate (kHz) and output rate.
    // Detects whether the rate or frame length changed; if so, reloads tables
    // and resets the history buffers.
    int setMode(int mode, int bandwidth) {
        int result = 0;
        // Mode is the internal rate in kHz and must be 8, 12 or 16; the caller must set
        // subframeCount first, since reset leaves it at 0.
        BitMath.assertTrue(mode == 8 || mode == 12 || mode == 16);
        BitMath.assertTrue(subframeCount == 4 || subframeCount == 2);

        // Each subframe holds 5 ms of samples: 8 kHz gives 40, and 16 kHz with four subframes
        // gives a 320-sample frame.
        subframeLength = BitMath.multiply(5, mode);
        int subframeSize = BitMath.multiply(subframeCount, subframeLength);

        boolean modeChanged = (sampleRateKhz != mode);
        boolean subframeChanged = (frameLength != subframeSize);

        // The resampler is rebuilt only when the internal rate in Hz (mode × 1000, e.g. 12 →
        // 12000) or the output rate changes, and its status is added to the result.
        if (modeChanged || apiSampleRate != bandwidth) {
            result += Resampler.initialize(
                snapshot,
                BitMath.multiply(mode, 1000),
                bandwidth,
                0
            );
            apiSampleRate = bandwidth;
        }

        if (modeChanged || subframeChanged) {
            // Table choice depends on the rate and on the number of subframes
            if (mode == 8) {
                if (subframeCount == 4) {
                    contourTable = CodeTables.contour8kFourSubframes;
                } else {
                    contourTable = CodeTables.contour8kTwoSubframes;
                }
            } else {
                if (subframeCount == 4) {
                    contourTable = CodeTables.contourFourSubframes;
                } else {
                    contourTable = CodeTables.contourTwoSubframes;
                }
            }

            // When only the subframe count changed, the contour table is the only table to update;
            // sampleRateKhz already equals mode, so returning early skips nothing.
            if (!modeChanged) {
                // Only the frame length changed -- keep the rate-specific tables
                frameLength = subframeSize;
                BitMath.assertTrue(frameLength > 0 && frameLength <= 320);
                return result;
            }

            // Rate changed -- reload per-rate lookup tables
            historyLength = BitMath.multiply(20, mode);

            if (mode == 8 || mode == 12) {
                filterOrder = 10;
                codebook = CodeTables.codebookOrder10;
            } else {
                filterOrder = 16;
                codebook = CodeTables.codebookOrder16;
            }

            if (mode == 16) {
                lagLowBitsTable = CodeTables.lagLowBits16k;
            } else if (mode == 12) {
                lagLowBitsTable = CodeTables.lagLowBits12k;
            } else if (mode == 8) {
                lagLowBitsTable = CodeTables.lagLowBits8k;
            } else {
                BitMath.assertTrue(false);
            }

            // A rate change invalidates the stored lag, gain index and signal type, so they go
            // back to fixed starting values, and the sample and filter histories are cleared.
            firstFrameAfterReset = 1;
            previousLag = 100;
            lastGainIndex = 10;
            previousSignalType = 0;

            // Reset sample history and filter state
            ArrayHelper.fillPrefix(sampleHistory, (short) 0, 480);
            ArrayHelper.fillPrefix(filterState, 0, 16);
        }

        sampleRateKhz = mode;
        frameLength = subframeSize;
        BitMath.assertTrue(frameLength > 0 && frameLength <= 320);
        return result;
    }

    // Decodes one frame from the bit stream into output starting at offset,
    // or conceals it when the frame is lost.
    int decodeFrame(BitInputStream stream, short[] output, int offset, IntHolder decodedLength, int lostFlag, int condCoding) {
        // Created per call, so per-frame control values never carry over between frames.
        DecodeState2 control = new DecodeState2();
        int result = 0;
        int length = frameLength;

        control.scaleFactor = 0;

        BitMath.assertTrue(length > 0 && length <= 320);

        // Full decoding runs for a received frame, or for lostFlag 2 when this frame index's
        // redundancy flag is set; every other case goes to concealment.
        if (lostFlag == 0 || (lostFlag == 2 && redundancyFlags[frameIndex] == 1)) {
            // Rounded up to a multiple of 16 samples
            short[] pulses = new short[(length + 16 - 1) & ~0xf];

            // Parse frame parameters from the bit stream
            IndexDecoder.decode(
                this, stream, frameIndex,
                lostFlag, condCoding);

            PulseDecoder.decode(
                    stream, pulses,
                    frameState.signalType,
                    frameState.offsetType, frameLength);

            ParameterDecoder.decode(this, control, condCoding);
            CoreDecoder.decode(this, control, output, offset, pulses);
            LossConcealment.apply(this, control, output, offset, 0);
            // A decoded frame clears the loss count and records its signal type, which must lie in
            // 0..2, for later frames.
            lossCount = 0;
            previousSignalType = frameState.signalType;
            BitMath.assertTrue(previousSignalType >= 0
                    && previousSignalType <= 2);
            firstFrameAfterReset = 0;
        } else {
            LossConcealment.apply(this, control, output, offset, 1);
        }

        // Shift the sample history and append this frame's output
        BitMath.assertTrue(historyLength >= frameLength);
        // Example: a 320-sample history with a 160-sample frame keeps 160 older samples and copies
        // the new frame into positions 160 to 319.
        int keptSamples = historyLength - frameLength;
        ArrayHelper.fillRange(sampleHistory, frameLength, 0, keptSamples);
        System.arraycopy(output, offset, sampleHistory, keptSamples, frameLength);

        // Comfort noise and blending run after the copy, so sampleHistory holds the output from
        // before these two stages.
        ComfortNoise.apply(this, control, output, offset, length);
        LossConcealment.blend(this, output, offset, length);

        // Remember the lag of the last subframe
        previousLag = control.subframeLags[subframeCount - 1];
        // The reported length always equals frameLength, and result stays 0 throughout this
        // method.
        decodedLength.value = length;
        return result;
    }

}
