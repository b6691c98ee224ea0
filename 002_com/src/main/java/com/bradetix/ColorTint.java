/*
 * Lets callers set an RGBA tint, or only its alpha, and read the alpha back.
 */
package com.bradetix;

public interface ColorTint {
    void setAlpha(float alpha);

    void setColor(float red, float green, float blue, float alpha);

    float getAlpha();
}
