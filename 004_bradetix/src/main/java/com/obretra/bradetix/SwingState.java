package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

/**
 * An entity's animation layers (in the order they were added) and the swing distance baseline
 * AbstractEntityModelRenderer measures from (-1 until the first frame).
 */
public class SwingState {
    private final List<FabricModelProvider<?>> listeners = new ArrayList<>();
    public float lastTime = -1.0f;
    public float lastDelta;

    public void addListener(FabricModelProvider<?> listener) {
        listeners.add(listener);
    }

    public List<FabricModelProvider<?>> getListeners() {
        return listeners;
    }
}
