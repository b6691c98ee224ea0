/*
 * Holds preallocated fixed-size float and int arrays, scalar angles, frame, time, key and count
 * fields, and 200 ChannelState objects, so one instance can be reused instead of reallocated. The
 * constructor creates every ChannelState once. reset() zeroes each listed array over its declared
 * length, sets those scalars to zero and resets each channel in place.
 */
package com.bradetix;

class AnimationBuffers {

    boolean dirty = false;

    final float[] positions = new float[240];
    final float[] rotations = new float[240];
    final float[] weights = new float[240];
    /**
     * Holds 720 ints, three times the 240 entries of positions, rotations and weights.
     */
    final int[] indices = new int[720];
    int indexCount;
    final float[] tempC = new float[18];
    float weightSum;

    /**
     * Eight rows of 18 floats each; reset clears all eight rows across their full width.
     */
    final float[][] jointMatrices = ArrayUtils.newFloatGrid(8, 18);

    final float[] tempA = new float[18];
    final float[] tempB = new float[18];
    final float[] curve = new float[21];
    final float[] buffer = new float[32];
    final float[] jointAngles = new float[8];
    final float[] matrix3 = new float[9];
    float angleX;
    float angleY;
    float angleZ;
    int frameA;
    int frameB;
    int lastFrame;
    int lastIndex;
    final float[] offset = new float[3];
    int cursor;
    final float[] vertexX = new float[200];
    final float[] vertexY = new float[200];
    float timeA;
    float timeB;
    int keyA;
    int keyB;
    int countA;
    int countB;
    int countC;
    /**
     * Every slot is filled in the constructor, so entries are never null, and reset reuses these
     * same objects.
     */
    final ChannelState[] channels = new ChannelState[200];

    AnimationBuffers() {
        for (int i = 0; i < 200; i++) {
            channels[i] = new ChannelState();
        }
    }

    /**
     * Clears every buffer and counter so the instance can be reused.
     */
    void reset() {
        // Each fill length equals the array's declared size, so an array resized above must have
        // its count here changed too, or part of it stays uncleared.
        ArrayUtils.fillPrefix(positions, 0f, 240);
        ArrayUtils.fillPrefix(rotations, 0f, 240);
        ArrayUtils.fillPrefix(weights, 0f, 240);
        ArrayUtils.fillPrefix(indices, 0, 720);
        indexCount = 0;
        ArrayUtils.fillPrefix(tempC, 0f, 18);
        weightSum = 0f;
        for (int i = 0; i < 8; i++) ArrayUtils.fillPrefix(jointMatrices[i], 0f, 18);
        ArrayUtils.fillPrefix(tempA, 0f, 18);
        ArrayUtils.fillPrefix(tempB, 0f, 18);
        ArrayUtils.fillPrefix(curve, 0f, 21);
        ArrayUtils.fillPrefix(buffer, 0f, 32);
        ArrayUtils.fillPrefix(jointAngles, 0f, 8);
        ArrayUtils.fillPrefix(matrix3, 0f, 9);
        angleX = 0f;
        angleY = 0f;
        angleZ = 0f;
        frameA = 0;
        frameB = 0;
        lastFrame = 0;
        lastIndex = 0;
        ArrayUtils.fillPrefix(offset, 0f, 3);
        cursor = 0;
        ArrayUtils.fillPrefix(vertexX, 0f, 200);
        ArrayUtils.fillPrefix(vertexY, 0f, 200);
        timeA = 0f;
        timeB = 0f;
        keyA = 0;
        keyB = 0;
        countA = 0;
        countB = 0;
        countC = 0;
        // Channels are reset in place rather than replaced, keeping the objects made in the
        // constructor.
        for (int i = 0; i < 200; i++) channels[i].reset();
    }
}
