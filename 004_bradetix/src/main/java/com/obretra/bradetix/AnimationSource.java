package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import net.minecraft.class_1297;

/**
 * Follows an entity's ticks and swing progress frame by frame; subclasses keep state that
 * changes once per tick (onTick). hasFlag lets something happen once per tick.
 */
public class AnimationSource<T extends class_1297> {
    protected final T entity;
    private int tickCount;
    private float maxProgress;
    protected float progressOffset;
    private final IntOpenHashSet seenIds = new IntOpenHashSet();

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
            seenIds.clear();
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

    /**
     * True the first time in a tick an id is asked for (the ids are forgotten each new tick).
     */
    public boolean hasFlag(int id) {
        return seenIds.add(id);
    }
}
