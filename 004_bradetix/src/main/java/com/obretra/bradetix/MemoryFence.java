package com.obretra.bradetix;

import java.lang.invoke.VarHandle;

/**
 * Orders memory between the render thread and the worker that builds render state.
 */
public final class MemoryFence {
    private static final MemoryFence INSTANCE = new MemoryFence();

    public static MemoryFence getInstance() {
        return INSTANCE;
    }

    public void storeFence() {
        VarHandle.releaseFence();
    }

    public void loadFence() {
        VarHandle.acquireFence();
    }
}
