/*
 * Builds the TimeRange segment that ends at keyframe i, with either linear or Catmull-Rom
 * interpolation; index 0 always yields a start segment built from the first keyframe alone.
 */
package com.obretra.bradetix;

import java.util.List;

public interface KeyFrameBuilder {
    public static final KeyFrameBuilder CATMULL_ROM_BUILDER = KeyFrameBuilder::buildCatmullRomKeyFrame;
    public static final KeyFrameBuilder LINEAR_BUILDER = KeyFrameBuilder::buildLinearKeyFrame;

    TimeRange buildKeyFrame(List<KeyFrame> list, int i);

    static ArmPositionProvider createStartKeyFrame(List<KeyFrame> list) {
        // An empty list fails here, since get(0) throws.
        KeyFrame keyFrame = list.get(0);
        return new ArmPositionProvider(keyFrame.getTime(), keyFrame.getValue(), keyFrame.getEasing());
    }

    static TimeRange buildLinearKeyFrame(List<KeyFrame> channels, int i) {
        if (i == 0) {
            return createStartKeyFrame(channels);
        }
        KeyFrame keyFrame = channels.get(i - 1);
        KeyFrame keyFrame2 = channels.get(i);
        // The segment starts at the previous key's time and lasts the gap, so keys at 0 and 10
        // give start 0 and length 10.
        return new LinearTimeRange(keyFrame.getTime(), keyFrame2.getTime() - keyFrame.getTime(), keyFrame.getEasing(), keyFrame2.getValue(), keyFrame2.getEasing());
    }

    static TimeRange buildCatmullRomKeyFrame(List<KeyFrame> list, int i) {
        if (i == 0) {
            return createStartKeyFrame(list);
        }
        // Neighbours are clamped at both ends. With three keys, i=1 reads index 0 twice, and i=2
        // reads index 2 as both current and next.
        KeyFrame keyFrame = list.get(Math.max(0, i - 2));
        KeyFrame keyFrame2 = list.get(i - 1);
        KeyFrame keyFrame3 = list.get(i);
        KeyFrame keyFrame4 = list.get(Math.min(list.size() - 1, i + 1));
        return new HandPositionProvider(keyFrame2.getTime(), keyFrame3.getTime() - keyFrame2.getTime(), keyFrame.getEasing(), keyFrame2.getEasing(), keyFrame3.getValue(), keyFrame4.getValue(), keyFrame3.getEasing());
    }
}
