/*
 * Contract for a float scale that can be set, read and bounded by min, max, bounce and speed
 * values.
 */
package com.obretra.bradetix;

public interface ScalarProperty {

    void setScale(float scale);

    void setBounds(float min, float max, float bounce, float speed);

    float getScale();
}
