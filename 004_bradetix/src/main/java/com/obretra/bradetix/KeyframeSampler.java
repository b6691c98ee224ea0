/*
 * Maps a frame value to the keyframe whose segment contains it, where each keyframe's value, read
 * through valueFunction, closes its segment and startValue opens the first. The current segment is
 * cached between calls: rising frames scan forward from the cached keyframe, a frame before the
 * segment restarts from the first keyframe, and a frame at or past the last value jumps straight
 * to the end. Values must not decrease; a decrease found while scanning throws
 * IllegalArgumentException.
 */
package com.obretra.bradetix;

import java.util.List;

public class KeyframeSampler<T> {

    private final List<T> keyframes;
    private final float startValue;
    private final float endValue;
    private final ToFloatFunction<T> valueFunction;
    private int currentIndex;
    private float segmentStart;
    private float segmentEnd;

    /**
     * keyframes must be non-empty, and the start must not exceed the first value, nor the first
     * the last, or this throws.
     */
    public KeyframeSampler(List<T> keyframes, float equalKeyframes, ToFloatFunction<T> valueFunction) {
        this.keyframes = keyframes;
        this.startValue = equalKeyframes;
        this.endValue = valueFunction.apply(keyframes.get(keyframes.size() - 1));
        this.valueFunction = valueFunction;
        this.currentIndex = 0;
        this.segmentStart = equalKeyframes;
        this.segmentEnd = this.valueFunction.apply(keyframes.get(0));
        if (equalKeyframes > this.segmentEnd || equalKeyframes > this.endValue || this.segmentEnd > this.endValue) {
            throw new IllegalArgumentException();
        }
    }

    public T sample(float frame) {
        if (this.keyframes.size() == 1) {
            return this.keyframes.get(0);
        }
        // Example: values 2, 5, 9 with start 0 and the cursor on [2,5): sample(1) resets to [0,2)
        // and returns the first keyframe, while sample(3) from [0,2) scans forward and returns the
        // second.
        if (frame < this.segmentStart) {
            T first = this.keyframes.get(0);
            if (this.currentIndex == 0) {
                return first;
            }
            this.currentIndex = 0;
            this.segmentStart = this.startValue;
            this.segmentEnd = this.valueFunction.apply(first);
            if (frame >= this.segmentEnd) {
                return this.sample(frame);
            }
            return first;
        }
        // Once the cached segment ends at endValue, every frame at or past its start returns the
        // cached keyframe.
        if (frame == this.segmentStart || frame < this.segmentEnd || this.segmentEnd == this.endValue) {
            return this.keyframes.get(this.currentIndex);
        }
        if (frame >= this.endValue) {
            T last = this.keyframes.get(this.keyframes.size() - 1);
            float secondToLast = this.valueFunction.apply(this.keyframes.get(this.keyframes.size() - 2));
            float lastValue = this.valueFunction.apply(last);
            if (secondToLast > lastValue) {
                throw new IllegalArgumentException();
            }
            this.currentIndex = this.keyframes.size() - 1;
            this.segmentStart = secondToLast;
            this.segmentEnd = lastValue;
            return last;
        }
        // The scan cannot run off the list, because frame is below endValue, the last keyframe's
        // value.
        float previousValue = this.segmentEnd;
        int currentIndex = this.currentIndex + 1;
        while (true) {
            T sample = this.keyframes.get(currentIndex);
            float currentValue = this.valueFunction.apply(sample);
            if (previousValue > currentValue) {
                throw new IllegalArgumentException();
            }
            if (frame < currentValue) {
                this.currentIndex = currentIndex;
                this.segmentStart = previousValue;
                this.segmentEnd = currentValue;
                return sample;
            }
            previousValue = currentValue;
            currentIndex++;
        }
    }

    public float getStartValue() {
        return this.startValue;
    }

    public float getEndValue() {
        return this.endValue;
    }

    @FunctionalInterface
    public interface ToFloatFunction<T> {
        float apply(T t);
    }
}
