/*
 * Immutable pair of int width and height, set once in the constructor and read through its two
 * getters, with no range checks.
 */
package com.obretra.bradetix;

public class Dimensions {
    private final int width;
    private final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
