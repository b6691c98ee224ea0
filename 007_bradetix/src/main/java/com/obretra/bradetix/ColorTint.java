package com.obretra.bradetix;

/**
 * A colour with 0-255 channels that a model is tinted with; DEFAULT leaves it as drawn.
 */
public class ColorTint {
    public static final ColorTint DEFAULT = new ColorTint(255, 255, 255, 255);

    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;

    public ColorTint(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }
}
