/*
 * Contract for taking a scale and a four-component rotation, plus a float-returning tick().
 */
package com.obretra.bradetix;

public interface Transformable {

    void setScale(float scale);

    void setRotation(float x, float y, float z, float w);

    float tick();
}
