/*
 * Extends the motion tracker for a living entity with one stored item stack per hand and a melody
 * state that is applied on every progress update. The stacks start as field_8037 and go back to it
 * on reset, while the melody state is made once in the constructor and kept for the tracker's
 * life.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public class HandItemsLayer<T extends class_1309> extends EntityMotionTracker<T> {
    private class_1799 mainHandStack;
    private class_1799 offHandStack;
    private ImmersiveMelodiesHelper.MelodyState swingState;

    public HandItemsLayer(T entity) {
        super(entity);
        this.swingState = new ImmersiveMelodiesHelper.MelodyState();
        this.mainHandStack = class_1799.field_8037;
        this.offHandStack = class_1799.field_8037;
    }

    @Override
    public void reset() {
        this.mainHandStack = class_1799.field_8037;
        this.offHandStack = class_1799.field_8037;
        // Stacks are cleared before the parent reset runs; swingState is not replaced here.
        super.reset();
    }

    @Override
    protected void updateProgress(float globalProgress, float previousProgress, float currentProgress) {
        // The parent update runs first, so applyMelody sees the entity after the tracker's own
        // progress step.
        super.updateProgress(globalProgress, previousProgress, currentProgress);
        ImmersiveMelodiesHelper.applyMelody((class_1309) this.entity, this.swingState);
    }

    public class_1799 getHeldItem(class_1268 hand) {
        // Any hand other than field_5808, including null, reads the off-hand stack.
        return hand == class_1268.field_5808 ? this.mainHandStack : this.offHandStack;
    }

    public void setHeldItem(class_1799 stack, class_1268 hand) {
        if (hand == class_1268.field_5808) {
            this.mainHandStack = stack;
        } else {
            // As in getHeldItem, every hand value other than field_5808 writes the off-hand slot.
            this.offHandStack = stack;
        }
    }

    public ImmersiveMelodiesHelper.MelodyState getSwingState() {
        return this.swingState;
    }
}
