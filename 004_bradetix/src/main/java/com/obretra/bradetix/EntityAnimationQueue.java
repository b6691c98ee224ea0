/*
 * Collects Animatable entries in insertion order for one entity that is fixed at construction.
 */
package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;

public class EntityAnimationQueue {

    private final List<Animatable<?>> animations = new ArrayList<>();

    private final class_1297 entity;

    public EntityAnimationQueue(class_1297 entity) {
        this.entity = entity;
    }

    public void addAnimation(Animatable<?> animatable) {
        this.animations.add(animatable);
    }

    public boolean isEmpty() {
        return this.animations.isEmpty();
    }

    public class_1297 getEntity() {
        return this.entity;
    }

    /**
     * Returns the live list, so package code that changes it also changes what isEmpty reports.
     */
    List<Animatable<?>> getAnimations() {
        return this.animations;
    }
}
