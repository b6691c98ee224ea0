/*
 * Turns a keyframe list into curve pieces. Each builder returns the piece that ends at
 * frames[index]; it starts at the previous frame's time and lasts until that frame's time. Index 0
 * gives a constant piece built from the first frame, so the list must not be empty.
 */
package com.obretra.bradetix;

import java.util.List;

public interface KeyFrameBuilder {

    KeyFrameBuilder LINEAR = KeyFrameBuilder::linear;

    KeyFrameBuilder CATMULL_ROM = KeyFrameBuilder::catmullRom;

    /**
     * 构建关键帧。
     */
    CurveBase buildKeyFrame(List<KeyFrame> frames, int index);

    static ConditionalVectorSource constant(List<KeyFrame> frames) {
        KeyFrame frame = frames.get(0);
        return new ConditionalVectorSource(frame.getTime(), frame.getValue(), frame.getTangent());
    }

    static CurveBase linear(List<KeyFrame> frames, int index) {
        if (index == 0) {
            return constant(frames);
        }

        KeyFrame frame1 = frames.get(index - 1);
        KeyFrame frame2 = frames.get(index);
        // For example, frames at times 0.5 and 1.5 give a piece that starts at 0.5 and has length
        // 1.0.
        return new TriBlendCurve(frame1.getTime(), frame2.getTime() - frame1.getTime(), frame1.getTangent(), frame2.getValue(), frame2.getTangent());
    }

    static CurveBase catmullRom(List<KeyFrame> frames, int index) {
        if (index == 0) {
            return constant(frames);
        }

        // Neighbours are clamped to the ends of the list: at index 1, frame0 is the same frame as
        // frame1, and at the last index, frame3 is frame2.
        KeyFrame frame0 = frames.get(Math.max(0, index - 2));
        KeyFrame frame1 = frames.get(index - 1);
        KeyFrame frame2 = frames.get(index);
        KeyFrame frame3 = frames.get(Math.min(frames.size() - 1, index + 1));
        return new Vector3Track(
            frame1.getTime(),
            frame2.getTime() - frame1.getTime(),
            frame0.getTangent(),
            frame1.getTangent(),
            frame2.getValue(),
            frame3.getValue(),
            frame2.getTangent()
        );
    }
}
