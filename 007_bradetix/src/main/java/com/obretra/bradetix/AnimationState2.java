/*
 * Preallocated animation state: fixed-size float and int buffers for pose, joint, keyframe, blend,
 * matrix and particle data, plus scalar timing and index counters and 200 PoseSegment objects. The
 * constructor creates every segment once. reset zeroes the buffers and counters and resets each
 * segment in place, so one instance can be reused without new allocation.
 */
package com.obretra.bradetix;

class AnimationState2 {
    boolean hasPose = false;
    final float[] poseX = new float[240];
    final float[] poseY = new float[240];
    final float[] poseZ = new float[240];
    /**
     * Sized 720, three times the 240 entries of each pose coordinate array.
     */
    final int[] boneIndices = new int[720];
    int activeIndex;
    final float[] jointWeights = new float[18];
    float elapsedTime;
    /**
     * Eight rows of 18 floats, matching the width of jointWeights, prevJoints and targetJoints.
     */
    final float[][] keyframes = ArrayUtils3.newFloatMatrix(8, 18);
    final float[] prevJoints = new float[18];
    final float[] targetJoints = new float[18];
    final float[] boneOffsets = new float[21];
    final float[] blendWeights = new float[32];
    final float[] layerWeights = new float[8];
    final float[] matrix3x3 = new float[9];
    float yawOffset;
    float pitchOffset;
    float rollOffset;
    int frameIndex;
    int keyCount;
    int loopCount;
    int stateFlag;
    final float[] position = new float[3];
    int emitterIndex;
    final float[] particleX = new float[200];
    final float[] particleY = new float[200];
    float startTime;
    float endTime;
    int lastIndex;
    int sampleCount;
    int trailLength;
    int cursor;
    int segmentIndex;
    /**
     * Filled by the constructor and never reassigned, so reset can call into each slot without a
     * null check.
     */
    final PoseSegment[] segments = new PoseSegment[200];

    AnimationState2() {
        for (int i = 0; i < 200; i++) {
            segments[i] = new PoseSegment();
        }
    }

    /**
     * Each fill covers the full length of its array, so no stale values survive; hasPose is left
     * as it is.
     */
    void reset() {
        ArrayUtils3.fillFloatsPrefix(poseX, 0.0F, 240);
        ArrayUtils3.fillFloatsPrefix(poseY, 0.0F, 240);
        ArrayUtils3.fillFloatsPrefix(poseZ, 0.0F, 240);
        ArrayUtils3.fillIntsPrefix(boneIndices, 0, 720);
        activeIndex = 0;
        ArrayUtils3.fillFloatsPrefix(jointWeights, 0.0F, 18);
        elapsedTime = 0.0F;
        // The matrix is cleared row by row because fillFloatsPrefix takes a single one-dimensional
        // array.
        for (int i = 0; i < 8; i++) {
            ArrayUtils3.fillFloatsPrefix(keyframes[i], 0.0F, 18);
        }
        ArrayUtils3.fillFloatsPrefix(prevJoints, 0.0F, 18);
        ArrayUtils3.fillFloatsPrefix(targetJoints, 0.0F, 18);
        ArrayUtils3.fillFloatsPrefix(boneOffsets, 0.0F, 21);
        ArrayUtils3.fillFloatsPrefix(blendWeights, 0.0F, 32);
        ArrayUtils3.fillFloatsPrefix(layerWeights, 0.0F, 8);
        ArrayUtils3.fillFloatsPrefix(matrix3x3, 0.0F, 9);
        yawOffset = 0.0F;
        pitchOffset = 0.0F;
        rollOffset = 0.0F;
        frameIndex = 0;
        keyCount = 0;
        loopCount = 0;
        stateFlag = 0;
        ArrayUtils3.fillFloatsPrefix(position, 0.0F, 3);
        emitterIndex = 0;
        ArrayUtils3.fillFloatsPrefix(particleX, 0.0F, 200);
        ArrayUtils3.fillFloatsPrefix(particleY, 0.0F, 200);
        startTime = 0.0F;
        endTime = 0.0F;
        lastIndex = 0;
        sampleCount = 0;
        trailLength = 0;
        cursor = 0;
        segmentIndex = 0;
        // Segments are reset in place rather than replaced, keeping the objects allocated once by
        // the constructor.
        for (int i = 0; i < 200; i++) {
            segments[i].reset();
        }
    }
}
