package com.obretra.bradetix;

/**
 * The value and name go to WeightedValue (its weight and value); path, texture and model are public and never reassigned.
 */
public class AnimationEntry extends WeightedValue<String> {

    public final String path;
    public final String texture;
    public final String model;

    public AnimationEntry(double value, String name, String path, String texture, String model) {
        super(value, name);
        this.path = path;
        this.texture = texture;
        this.model = model;
    }
}
