/*
 * A weighted choice keyed by an id that carries the model, texture and animation paths; the weight
 * and id go to WeightedValue.
 */
package com.obretra.bradetix;

public class ModelPathEntry extends WeightedValue<String> {
    public final String modelPath;
    public final String texturePath;
    public final String animationPath;

    public ModelPathEntry(double weight, String id, String modelPath, String texturePath, String animationPath) {
        super(weight, id);
        this.modelPath = modelPath;
        this.texturePath = texturePath;
        this.animationPath = animationPath;
    }
}
