package com.obretra.bradetix;

import net.minecraft.class_1297;

/**
 * Follows an entity's ticks and swing progress frame by frame; subclasses keep state that
 * changes once per tick (onTick).
 */
public class AnimationSource<T extends class_1297> {
    protected final T entity;
    private int tickCount;
    private float maxProgress;
    protected float progressOffset;

    public AnimationSource(T entity) {
        this.entity = entity;
    }

    public T getEntity() {
        return entity;
    }

    /**
     * Only a newer tick or a larger progress counts; the callbacks see the old values.
     */
    public void startSwing(int newTickCount, float newProgress, float partialTick) {
        if (tickCount < newTickCount) {
            onTick(newTickCount, tickCount);
            tickCount = newTickCount;
        }
        if (maxProgress < newProgress) {
            progressOffset = newProgress - maxProgress;
            maxProgress = newProgress;
        }
    }

    protected void onTick(int currentTime, int lastUpdate) {
    }
}
