/*
 * Recomputes the first pose buffer's value from its raw inputs through a chain of `FixedMath`
 * calls when its mode is 2; other modes leave it unchanged.
 */
package com.obretra.bradetix;

class PoseMathHelper {

    /**
     * Reads and writes only `poseBuffers[0]`; an empty array throws
     * `ArrayIndexOutOfBoundsException`.
     */
    static void applyPose(PoseBuffer[] poseBuffers) {
        PoseBuffer poseBuffer = poseBuffers[0];
        if (poseBuffer.mode == 2) {
            int rawX = poseBuffer.rawX;
            int scaledX = FixedMath.scale(rawX, 1000);
            int shiftedX = FixedMath.shl(scaledX, 16);
            int divided = FixedMath.div(shiftedX, poseBuffer.scale);
            int fixedResult = FixedMath.fromFixed(divided) - 2048;
            int angle = poseBuffer.rawY[0];
            int maxAngle = FixedMath.max(FixedMath.shl(-angle, 2), angle);
            int fixedThreshold = FixedMath.fromFixed(3932160);

            int angleDelta = FixedMath.lerp(fixedResult, maxAngle, fixedResult - (fixedThreshold - 2048));
            angleDelta = angleDelta - FixedMath.shr(poseBuffer.value, 8);

            // Negative deltas go through `scale` by 3 before the clamp to -51..51, which bounds
            // each step in either direction.
            if (angleDelta < 0) angleDelta = FixedMath.scale(angleDelta, 3);
            int clampedAngleDelta = FixedMath.clamp(angleDelta, -51, 51);

            int newValue = FixedMath.add(poseBuffer.offset, clampedAngleDelta);
            int interpolatedValue = FixedMath.lerp(poseBuffer.value, newValue, 6554);

            int minLimit = FixedMath.shl(FixedMath.fromFixed(60), 8);
            int maxLimit = FixedMath.shl(FixedMath.fromFixed(100), 8);

            // The stored value always ends within the limits built from 60 and 100.
            poseBuffer.value = FixedMath.clamp(interpolatedValue, minLimit, maxLimit);
        }
    }
}
