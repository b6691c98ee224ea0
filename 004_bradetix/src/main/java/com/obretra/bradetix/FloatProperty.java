/*
 * Contract for a float value with min, max, default and step bounds.
 */
package com.obretra.bradetix;

public interface FloatProperty {
    void setValue(float val);

    void setBounds(float min, float max, float def, float step);

    float getValue();
}
