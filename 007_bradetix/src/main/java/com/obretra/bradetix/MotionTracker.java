package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

/**
 * An entity's animation layers in the order they were added, and the animation progress of the
 * last update (lastProgress is -1 until the first one).
 */
public class MotionTracker {
    private final List<ModelLayer<?>> layers = new ArrayList<>();

    public float lastProgress = -1.0f;

    public float lastDelta;

    public void addLayer(ModelLayer<?> layer) {
        layers.add(layer);
    }

    public ModelLayer<?> getLayer(int index) {
        return layers.get(index);
    }

    /**
     * The layer with the given name (watch state), or null.
     */
    public ModelLayer<?> getLayer(String name) {
        for (ModelLayer<?> layer : layers) {
            if (layer.getName().equals(name)) {
                return layer;
            }
        }
        return null;
    }

    public List<ModelLayer<?>> getLayers() {
        return layers;
    }

    public void reset() {
        lastProgress = -1.0f;
        lastDelta = 0.0f;
    }
}
