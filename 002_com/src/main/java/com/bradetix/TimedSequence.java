/*
 * Picks, for a given time, the list entry whose key is the first one above that time; entry 0
 * covers the span from the start bound to its own key. The current index and its key interval are
 * cached, so rising times walk forward cheaply, while an earlier time restarts from the first
 * entry. Keys must not decrease.
 */
package com.bradetix;

import java.util.List;

public class TimedSequence<T> {

    private final List<T> values;

    private final float lowerBound;

    private final float upperBound;

    private final ToFloatFunction<T> valueFunction;

    /**
     * Current entry, covering times from lowerKey up to upperKey.
     */
    private int index;

    private float lowerKey;

    private float upperKey;

    public TimedSequence(List<T> list, float start, ToFloatFunction<T> valueFunction) {
        this.values = list;
        this.lowerBound = start;
        this.upperBound = valueFunction.apply(list.get(list.size() - 1));
        this.valueFunction = valueFunction;
        this.index = 0;
        this.lowerKey = start;
        this.upperKey = this.valueFunction.apply(list.get(0));
        // Rejects a start after the first key or after the last key, and a first key after the
        // last; an empty list fails on get before this check.
        if (start > this.upperKey || start > this.upperBound || this.upperKey > this.upperBound) {
            throw new IllegalArgumentException();
        }
    }

    public T sample(float time) {
        if (this.values.size() == 1) {
            return this.values.get(0);
        }
        if (time < this.lowerKey) {
            T value = this.values.get(0);
            if (this.index == 0) {
                return value;
            }
            this.index = 0;
            this.lowerKey = this.lowerBound;
            this.upperKey = this.valueFunction.apply(value);
            if (time >= this.upperKey) {
                // The time lies past the first key, so the search continues from index 0.
                return sample(time);
            }
            return value;
        }
        // Once the current entry's key equals the final key, any later time keeps returning it.
        if (time == this.lowerKey || time < this.upperKey || this.upperKey == this.upperBound) {
            return this.values.get(this.index);
        }
        // At or past the final key, this jumps straight to the last entry with the interval from
        // the second-to-last key.
        if (time >= this.upperBound) {
            T last = this.values.get(this.values.size() - 1);
            float upperKey = this.valueFunction.apply(this.values.get(this.values.size() - 2));
            float lastKey = this.valueFunction.apply(last);
            if (upperKey > lastKey) {
                throw new IllegalArgumentException();
            }
            this.index = this.values.size() - 1;
            this.lowerKey = upperKey;
            this.upperKey = lastKey;
            return last;
        }
        // Walk forward from the current entry until the key passes the requested time
        float previousKey = this.upperKey;
        int i = this.index + 1;
        // Example: keys 1, 2, 4 with start 0, index 0, time 3: key 2 is not above 3, key 4 is, so
        // index becomes 2 with interval 2 to 4. The loop ends because time is below upperBound
        // here.
        while (true) {
            T t = this.values.get(i);
            float key = this.valueFunction.apply(t);
            if (previousKey > key) {
                throw new IllegalArgumentException();
            }
            if (time < key) {
                this.index = i;
                this.lowerKey = previousKey;
                this.upperKey = key;
                return t;
            }
            previousKey = key;
            i++;
        }
    }

    public float getLowerBound() {
        return this.lowerBound;
    }

    public float getUpperBound() {
        return this.upperBound;
    }

    @FunctionalInterface
    public interface ToFloatFunction<T> {
        float apply(T t);
    }
}
