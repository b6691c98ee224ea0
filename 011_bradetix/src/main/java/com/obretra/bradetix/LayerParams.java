/*
 * An immutable holder for one layer's settings: a name, three flags and six floats. All are set
 * once in the constructor and read back unchanged through getters.
 */
package com.obretra.bradetix;

public class LayerParams {

    private final String name;
    private final boolean enabled;
    private final boolean loop;
    private final boolean smooth;
    private final float start;
    private final float end;
    private final float min;
    private final float max;
    private final float weight;
    private final float speed;

    /**
     * No values are checked, so start may exceed end and min may exceed max. Each argument is
     * stored exactly as given.
     */
    public LayerParams(String name, boolean enabled, boolean loop, boolean smooth, float start, float end, float min, float max, float weight, float speed) {
        this.name = name;
        this.enabled = enabled;
        this.loop = loop;
        this.smooth = smooth;
        this.start = start;
        this.end = end;
        this.min = min;
        this.max = max;
        this.weight = weight;
        this.speed = speed;
    }

    public String getName() {
        return this.name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isLoop() {
        return this.loop;
    }

    public boolean isSmooth() {
        return this.smooth;
    }

    public float getStart() {
        return this.start;
    }

    public float getEnd() {
        return this.end;
    }

    public float getMin() {
        return this.min;
    }

    public float getMax() {
        return this.max;
    }

    public float getWeight() {
        return this.weight;
    }

    public float getSpeed() {
        return this.speed;
    }
}
