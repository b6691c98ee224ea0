/*
 * Holds one animation's playback parameters as immutable values that are fixed at construction and
 * read back through plain getters. Besides copying its arguments, the constructor gets an int id
 * for the name from IdRegistry, so the name and its id travel together.
 */
package com.obretra.bradetix;

public class AnimationSettings {
    private final String name;

    private final int nameHash;

    private final boolean looping;

    private final boolean reversed;

    private final boolean mirrored;

    private final float fadeIn;

    private final float speed;

    private final float fadeOut;

    private final float startTime;

    private final float endTime;

    private final float weight;

    public AnimationSettings(String name, boolean looping, boolean reversed, boolean override, float fadeLength,
                             float easeSpeed, float easeTime, float startValue, float endValue, float weight) {
        this.name = name;
        // This is computed once here, so every getNameHash call returns the same int without
        // consulting IdRegistry again.
        this.nameHash = IdRegistry.getOrRegisterId(name);
        this.looping = looping;
        this.reversed = reversed;
        // Parameter names differ from the fields they fill: override becomes mirrored, fadeLength
        // fadeIn, easeSpeed speed, easeTime fadeOut, startValue startTime and endValue endTime, so
        // callers must pass values by position.
        this.mirrored = override;
        this.fadeIn = fadeLength;
        this.speed = easeSpeed;
        this.fadeOut = easeTime;
        this.startTime = startValue;
        this.endTime = endValue;
        this.weight = weight;
    }

    public String getName() {
        return this.name;
    }

    public int getNameHash() {
        return this.nameHash;
    }

    public boolean isLooping() {
        return this.looping;
    }

    public boolean isReversed() {
        return this.reversed;
    }

    public boolean isMirrored() {
        return this.mirrored;
    }

    public float getFadeIn() {
        return this.fadeIn;
    }

    public float getSpeed() {
        return this.speed;
    }

    public float getFadeOut() {
        return this.fadeOut;
    }

    public float getStartTime() {
        return this.startTime;
    }

    public float getEndTime() {
        return this.endTime;
    }

    public float getWeight() {
        return this.weight;
    }
}
