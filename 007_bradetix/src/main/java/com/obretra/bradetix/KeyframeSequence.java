/*
 * Answers which key covers a time t and caches the current segment, so rising times advance from
 * the last position instead of rescanning. Key i covers times from the previous key's time
 * (minTime for the first) up to its own time, and times beyond the last key get the last key.
 */
package com.obretra.bradetix;

import java.util.List;

public class KeyframeSequence<T> {

    private final float minTime;

    private final float maxTime;

    private final List<T> keys;

    private final TimeMapper<T> timeOf;

    private int index;

    private float segmentStart;

    private float segmentEnd;

    /**
     * Needs a non-empty list, since an empty one fails on get, and minTime no later than the first
     * key's time, which must not exceed the last key's.
     */
    public KeyframeSequence(List<T> keys, float minTime, TimeMapper<T> timeOf) {
        this.keys = keys;
        this.minTime = minTime;
        T last = keys.get(keys.size() - 1);
        this.maxTime = timeOf.apply(last);
        this.timeOf = timeOf;
        this.index = 0;
        this.segmentStart = minTime;
        this.segmentEnd = this.timeOf.apply(keys.get(0));
        if (minTime > this.segmentEnd || minTime > this.maxTime) {
            throw new IllegalArgumentException();
        }
        if (this.segmentEnd > this.maxTime) {
            throw new IllegalArgumentException();
        }
    }

    public T valueAt(float t) {
        int oldIndex;
        if (this.keys.size() == 1) {
            return this.keys.get(0);
        }
        // A time before the cached segment resets to the first key; if t is already past that
        // key's time, one recursive call scans forward from the start.
        if (t < this.segmentStart) {
            T result = this.keys.get(0);
            if (this.index == 0) {
                return result;
            }
            this.index = 0;
            this.segmentStart = this.minTime;
            this.segmentEnd = this.timeOf.apply(result);
            if (t >= this.segmentEnd) {
                return valueAt(t);
            }
            return result;
        }
        // With key times 1, 3, 5 and minTime 0, valueAt(2) misses [0, 1) and scans to the key at
        // 3, caching [1, 3); valueAt(2.5) then returns here.
        if (t == this.segmentStart || t < this.segmentEnd || this.segmentEnd == this.maxTime) {
            return this.keys.get(this.index);
        }
        if (t >= this.maxTime) {
            T last = this.keys.get(this.keys.size() - 1);
            // At least two keys exist here, because a single key returned earlier.
            float lastTimestamp = this.timeOf.apply(this.keys.get(this.keys.size() - 2));
            float timestamp = this.timeOf.apply(last);
            if (lastTimestamp > timestamp) {
                throw new IllegalArgumentException();
            }
            this.index = this.keys.size() - 1;
            this.segmentStart = lastTimestamp;
            this.segmentEnd = timestamp;
            return last;
        }
        float last2 = this.segmentEnd;
        int i = this.index + 1;
        while (true) {
            oldIndex = i;
            T cur = this.keys.get(oldIndex);
            float curTimestamp = this.timeOf.apply(cur);
            // Out-of-order times throw, and the loop stops by the last key at the latest, because
            // t is below its time here.
            if (last2 > curTimestamp) {
                throw new IllegalArgumentException();
            }
            if (t < curTimestamp) {
                this.index = oldIndex;
                this.segmentStart = last2;
                this.segmentEnd = curTimestamp;
                return cur;
            }
            last2 = curTimestamp;
            i = oldIndex + 1;
        }
    }

    public float getMinTime() {
        return this.minTime;
    }

    public float getMaxTime() {
        return this.maxTime;
    }

    /**
     * Maps an entry to its time.
     */
    @FunctionalInterface
    public interface TimeMapper<T> {

        float apply(T entry);
    }
}
