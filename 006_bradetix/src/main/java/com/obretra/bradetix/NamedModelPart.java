/*
 * Adds a name, a texture path and a model path to a BaseVariable, which gets the value, sort order
 * and context.
 */
package com.obretra.bradetix;

public class NamedModelPart<T> extends BaseVariable<T> {
    public final String name;
    public final String texturePath;
    public final String modelPath;

    public NamedModelPart(T value, double sortOrder, String name, String texturePath, String modelPath, EvalContext context) {
        super(value, sortOrder, context);
        this.name = name;
        this.texturePath = texturePath;
        this.modelPath = modelPath;
    }
}
