/*
 * Plain holder for a tick count, frame index, four keyframe slots (null until set) and index data.
 */
package com.bradetix;

class PoseState {
    int tickCount = 0;
    int frameIndex = 0;
    ShortSlotBuffer[] keyframes = new ShortSlotBuffer[4];
    short[] indexData = null;
}
