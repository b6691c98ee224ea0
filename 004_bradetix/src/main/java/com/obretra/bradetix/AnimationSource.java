package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3532;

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
    private class_243 lastPosition;
    private class_243 velocity = class_243.field_1353;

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
            updatePosition(partialTick);
        }
    }

    protected void onTick(int currentTime, int lastUpdate) {
    }

    /**
     * The movement between two progress steps (zero until a second step), as 007's EntityMotionTracker keeps it.
     */
    private void updatePosition(float partialTick) {
        class_243 position = new class_243(class_3532.method_16436(partialTick, entity.field_6014, entity.method_23317()),
                class_3532.method_16436(partialTick, entity.field_6036, entity.method_23318()),
                class_3532.method_16436(partialTick, entity.field_5969, entity.method_23321()));
        if (lastPosition != null) {
            velocity = position.method_1020(lastPosition);
        }
        lastPosition = position;
    }

    public class_243 getVelocity() {
        return velocity;
    }

    /**
     * The ticks between the last two progress steps.
     */
    public float getDeltaTicks() {
        return progressOffset;
    }

    /**
     * True the first time in a tick an id is asked for (the ids are forgotten each new tick).
     */
    public boolean hasFlag(int id) {
        return seenIds.add(id);
    }
}
