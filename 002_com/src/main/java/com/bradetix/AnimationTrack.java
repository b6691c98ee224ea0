package com.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * An entity's animation layers in the order they run, with the time the animation started from
 * (-1 before the first frame) and the time already counted since.
 */
public class AnimationTrack {
    private final List<AnimationLayer<?>> layers = new ReferenceArrayList<>();
    public float lastTime = -1.0F;
    public float elapsedTime;

    public void addKeyframe(AnimationLayer<?> layer) {
        layers.add(layer);
    }

    public List<AnimationLayer<?>> getLayers() {
        return layers;
    }

    @Nullable
    public AnimationLayer<?> getPartEntry(String name) {
        for (AnimationLayer<?> layer : layers) {
            if (layer.getName().equals(name)) return layer;
        }
        return null;
    }

    public void reset() {
        layers.forEach(AnimationLayer::clear);
        layers.clear();
        lastTime = -1.0F;
        elapsedTime = 0.0F;
    }
}
