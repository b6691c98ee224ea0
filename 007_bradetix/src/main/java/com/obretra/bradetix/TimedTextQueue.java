/*
 * Replays timed strings once each: `update` walks a cursor forward over every entry whose weight
 * is at or below the given time, sending non-empty values to the renderer, until `reset` rewinds
 * it.
 */
package com.obretra.bradetix;

import java.util.List;

import net.minecraft.util.StringUtil;

public class TimedTextQueue {
    private final List<WeightedValue<String>> entries;
    private final TextRenderer renderer;
    private int index;

    public TimedTextQueue(List<WeightedValue<String>> entries, TextRenderer renderer) {
        this.index = 0;
        this.entries = entries;
        this.renderer = renderer;
    }

    public void update(EntityAnimationHandler<?> animation, float time, boolean render) {
        while (!isFinished()) {
            WeightedValue<String> entry = this.entries.get(this.index);
            // Assumes entries are sorted by ascending weight; for weights 0.5, 1.0, 2.0 and time
            // 1.2, the first two are consumed and index becomes 2.
            if (entry.getWeight() > time) {
                return;
            }
            // The cursor advances even when not rendering, so skipped entries are never replayed.
            this.index++;
            if (render && !StringUtil.isNullOrEmpty(entry.getValue())) {
                this.renderer.render(animation, 0, entry.getValue(), false, null);
            }
        }
    }

    public void reset() {
        this.index = 0;
        this.renderer.clear();
    }

    /**
     * Unlike reset, keeps the cursor position.
     */
    public void clear() {
        this.renderer.clear();
    }

    public boolean isFinished() {
        return this.index >= this.entries.size();
    }
}
