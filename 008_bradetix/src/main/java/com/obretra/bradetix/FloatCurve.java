/*
 * Maps a float through a curve and reports the curve's current value.
 */
package com.obretra.bradetix;

public interface FloatCurve {
    float apply(float f);

    float current();

    default FloatCurve asCurve() {
        return this;
    }
}
