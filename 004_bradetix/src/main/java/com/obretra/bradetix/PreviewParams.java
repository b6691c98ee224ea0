/*
 * Holds a named preview with position, scale, rotation and a component array, all set once in the
 * constructor. The four numbers are stored as primitives and returned boxed as Double. The array
 * is stored and returned without copying, so the caller and this object share it.
 */
package com.obretra.bradetix;

public class PreviewParams {
    private final String name;
    private final double posX;
    private final double posY;
    private final double scale;
    private final double rotation;
    private final double[] components;

    public PreviewParams(String name, double posX, double posY, double scale, double rotation, double[] components) {
        this.name = name;
        this.posX = posX;
        this.posY = posY;
        this.scale = scale;
        this.rotation = rotation;
        this.components = components;
    }

    public String getName() {
        return this.name;
    }

    public Double getPosX() {
        return this.posX;
    }

    public Double getPosY() {
        return this.posY;
    }

    public Double getScale() {
        return this.scale;
    }

    public Double getRotation() {
        return this.rotation;
    }

    public double[] getComponents() {
        return this.components;
    }
}
