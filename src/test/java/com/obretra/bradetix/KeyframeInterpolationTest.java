/*
 * Builds keyframe sequences from three points with the linear and Catmull-Rom builders and samples
 * positions between them. build turns each frame index into a TimeRange and wraps the ranges in a
 * sequence. at finds the range for a time, turns the time into a progress value from 0 to 1, and
 * asks the range for the offset at that progress.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class KeyframeInterpolationTest {
    private static Vector3f at(KeyframeSequence<TimeRange> sequence, float time) {
        TimeRange range = sequence.valueAt(time);
        // A zero-length range counts as finished, with progress 1. For example, time 1.5 in the
        // range 1 to 2 gives (1.5 - 1) / 1 = 0.5, and the clamp keeps progress within 0 to 1.
        float progress = range.getLength() == 0 ? 1 : (time - range.getStart()) / range.getLength();
        return range.computeOffset(EntityVariable.empty(), Math.min(1, Math.max(0, progress)));
    }

    private static KeyframeSequence<TimeRange> build(KeyFrameBuilder builder, List<KeyFrame> frames) {
        List<TimeRange> ranges = new ArrayList<>();
        for (int i = 0; i < frames.size(); i++) {
            ranges.add(builder.buildKeyFrame(frames, i));
        }
        return new KeyframeSequence<>(ranges, 0, TimeRange::getEnd);
    }

    @Test
    void linearAndCatmullRomKeyframes() {
        List<KeyFrame> frames = new ArrayList<>();
        float[][] points = {{0, 0, 0}, {10, 0, 0}, {10, 20, 0}};
        for (int i = 0; i < points.length; i++) {
            Vector3f point = new Vector3f(points[i]);
            // Each frame's time is its index, so the points sit at times 0, 1 and 2, and both
            // functions return the same point.
            frames.add(new KeyFrame(i, entity -> point, entity -> point));
        }
        KeyframeSequence<TimeRange> linear = build(KeyFrameBuilder.LINEAR_BUILDER, frames);
        assertEquals(new Vector3f(5, 0, 0), at(linear, 0.5f));
        // Halfway from (10,0,0) to (10,20,0) gives (10,10,0).
        assertEquals(new Vector3f(10, 10, 0), at(linear, 1.5f));
        assertEquals(new Vector3f(10, 20, 0), at(linear, 2f));

        KeyframeSequence<TimeRange> smooth = build(KeyFrameBuilder.CATMULL_ROM_BUILDER, frames);
        // Catmull-Rom bends the first segment. With the first point reused as its own neighbour, y
        // at t=0.5 is 0.5*(-20*0.25 + 20*0.125) = -1.25 and x is 5, matching linear.
        assertEquals(new Vector3f(5, -1.25f, 0), at(smooth, 0.5f));
        assertEquals(new Vector3f(10, 20, 0), at(smooth, 2f));
    }
}
