/*
 * Updates the current field of only the first channel, and only when its type is 2, from that
 * channel's packed, offset, steps[0], current and velocity values through BitMath helpers. Other
 * array elements are never read. An empty array throws ArrayIndexOutOfBoundsException.
 */
package com.bradetix;

class BoneDataDecoder {
    static void decodeBoneData(BoneChannel[] channels) {
        BoneChannel channel0 = channels[0];
        if (channel0.type == 2) {
            int rawCurrentFixed = BitMath.toFixed(BitMath.combine(BitMath.shiftLeft(BitMath.floorMod(channel0.packed, 1000), 16), channel0.offset)) - 2048;
            int jitterRange = channel0.steps[0];
            // Since 2048 is subtracted both from rawCurrentFixed and inside the third argument,
            // that argument is just the difference of the two toFixed results.
            int boundedTargetDeltaFixed = BitMath.accumulateScaled(rawCurrentFixed,
                    BitMath.max(BitMath.shiftLeft(-jitterRange, 2), jitterRange),
                    rawCurrentFixed - (BitMath.toFixed(3932160) - 2048))
                    - BitMath.shiftRight(channel0.current, 8);

            if (boundedTargetDeltaFixed < 0) {
                boundedTargetDeltaFixed = BitMath.floorMod(boundedTargetDeltaFixed, 3);
            }

            int warpStepFixed = BitMath.limit(boundedTargetDeltaFixed, -51, 51);
            // current is read when the delta is formed and rewritten here, so each call builds on
            // the value the previous call left.
            channel0.current = BitMath.accumulateScaled(channel0.current,
                    BitMath.multiplyFixed(channel0.velocity, warpStepFixed), 6554);
            channel0.current = BitMath.limit(channel0.current,
                    BitMath.shiftLeft(BitMath.toFixed(60), 8),
                    BitMath.shiftLeft(BitMath.toFixed(100), 8));
        }
    }
}
