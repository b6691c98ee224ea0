/*
 * Turns an ordered list of key frame samples into offset providers, one per index, using either a
 * direct blend or a smoother curve that also reads neighbouring frames. Both strategies turn index
 * 0 into a conditional offset built from that frame's time and pre and post values. Each later
 * index spans from the previous frame's time to its own. The list must be non-empty and the index
 * must lie within it.
 */
package com.obretra.bradetix;

import java.util.List;

public interface KeyFrameBuilder {
    /**
     * The two constants expose the static strategies as interchangeable builder instances.
     */
    KeyFrameBuilder deltaKeyFrame = KeyFrameBuilder::deltaKeyFrame;

    KeyFrameBuilder smoothKeyFrame = KeyFrameBuilder::smoothKeyFrame;

    AbstractOffsetProvider buildKeyFrame(List<KeyFrameSample> keyFrames, int index);

    static ConditionalVectorOffset initialKeyFrame(List<KeyFrameSample> keyFrames) {
        KeyFrameSample keyFrame = keyFrames.get(0);
        return new ConditionalVectorOffset(
                keyFrame.getTime(),
                keyFrame.getPreValue(),
                keyFrame.getPostValue()
        );
    }

    static AbstractOffsetProvider deltaKeyFrame(List<KeyFrameSample> keyFrames, int index) {
        if (index == 0) {
            return initialKeyFrame(keyFrames);
        } else {
            KeyFrameSample prevFrame = keyFrames.get(index - 1);
            KeyFrameSample nextFrame = keyFrames.get(index);
            // The length is the gap between the two sample times; for example, times 10 and 25
            // give a start of 10 and a length of 15.
            return new BlendedOffsetProvider(
                    prevFrame.getTime(),
                    nextFrame.getTime() - prevFrame.getTime(),
                    prevFrame.getPostValue(),
                    nextFrame.getPreValue(),
                    nextFrame.getPostValue()
            );
        }
    }

    static AbstractOffsetProvider smoothKeyFrame(List<KeyFrameSample> keyFrames, int index) {
        if (index == 0) {
            return initialKeyFrame(keyFrames);
        } else {
            // Neighbouring frames are clamped to the bounds of the list
            KeyFrameSample prevPrevKeyFrame = keyFrames.get(Math.max(0, index - 2));
            KeyFrameSample prevKeyFrame = keyFrames.get(index - 1);
            KeyFrameSample currentKeyFrame = keyFrames.get(index);
            // At the last index the next frame is the current one. At index 1 the frame before the
            // previous one is frame 0.
            KeyFrameSample nextKeyFrame = keyFrames.get(Math.min(keyFrames.size() - 1, index + 1));
            return new ComposedVectorInterpolator(
                    prevKeyFrame.getTime(),
                    currentKeyFrame.getTime() - prevKeyFrame.getTime(),
                    prevPrevKeyFrame.getPostValue(),
                    prevKeyFrame.getPostValue(),
                    currentKeyFrame.getPreValue(),
                    nextKeyFrame.getPreValue(),
                    currentKeyFrame.getPostValue()
            );
        }
    }
}
