/*
 * Keeps int-keyed Transformable controllers and, on each update, gives all of them the scaled time
 * since the previous update; reset drops both the controllers and the stored timestamp.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.Nullable;

public class AnimationTrackMap {
    private final Int2ReferenceOpenHashMap<Transformable> animationMap = new Int2ReferenceOpenHashMap<>(16);
    private float lastTimestamp = 0.0F;

    public AnimationTrackMap() {
    }

    public void update(float timestamp) {
        // A stored timestamp of zero or less means none is recorded yet, so that call only
        // records; equal or older timestamps are ignored. Example: 100 then 140 gives each
        // controller 2.0.
        if (this.lastTimestamp > 0.0F) {
            if (timestamp > this.lastTimestamp) {
                // 将时间差除以 20 后分发给各控制器
                float scaledDelta = (timestamp - this.lastTimestamp) / 20.0F;
                this.lastTimestamp = timestamp;

                animationMap.int2ReferenceEntrySet().fastForEach(entry ->
                        entry.getValue().setScale(scaledDelta));
            }
        } else {
            this.lastTimestamp = timestamp;
        }
    }

    public void setController(int i, Transformable modelPart) {
        animationMap.put(i, modelPart);
    }

    @Nullable
    public Transformable getController(int i) {
        return animationMap.get(i);
    }

    public void reset() {
        this.lastTimestamp = 0.0F;
        animationMap.clear();
    }
}
