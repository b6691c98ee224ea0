/*
 * Keeps ColorTint channels keyed by int address. Each advance to a later time passes the elapsed
 * time divided by 20 to setAlpha on every stored channel.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.Nullable;

public class AnimationChannelMap {
    private final Int2ReferenceOpenHashMap<ColorTint> channels = new Int2ReferenceOpenHashMap<>(16);
    private float lastTime = 0.0f;

    public void advance(float time) {
        // A lastTime of zero means no time has been seen yet, so the first call only records it;
        // clear() restores that state. For example, times 10 then 30 give 1.0.
        if (lastTime > 0) {
            if (time > lastTime) {
                float deltaTime = (time - lastTime) / 20.0F;
                lastTime = time;
                channels.int2ReferenceEntrySet().fastForEach(entry -> entry.getValue().setAlpha(deltaTime));
            }
        } else {
            lastTime = time;
        }
    }

    public void setChannel(int address, ColorTint channel) {
        channels.put(address, channel);
    }

    @Nullable
    public ColorTint getChannel(int address) {
        return channels.get(address);
    }

    public void clear() {
        lastTime = 0.0f;
        channels.clear();
    }
}
