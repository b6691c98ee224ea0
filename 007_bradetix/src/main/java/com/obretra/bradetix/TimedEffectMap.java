/*
 * Keeps ScaleEntry objects by int id and advances each one by the time between update calls.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.Nullable;

public class TimedEffectMap {
    private final Int2ReferenceOpenHashMap<ScaleEntry> entries = new Int2ReferenceOpenHashMap<>(16);

    private float lastTime = 0.0F;

    public void update(float time) {
        // The first call after construction or clear only records a baseline. Later calls advance
        // entries only when time moves forward: for example, 40 then 60 gives (60 - 40) / 20 =
        // 1.0.
        if (lastTime > 0.0F) {
            if (time > lastTime) {
                float delta = (time - lastTime) / 20.0F;
                lastTime = time;
                entries.int2ReferenceEntrySet().fastForEach(entry -> entry.getValue().update(delta));
            }
        } else {
            lastTime = time;
        }
    }

    public void put(int id, ScaleEntry entry) {
        entries.put(id, entry);
    }

    public @Nullable ScaleEntry get(int id) {
        return entries.get(id);
    }

    public void clear() {
        lastTime = 0.0F;
        entries.clear();
    }
}
