/*
 * Render instance data carrying an extra scale factor as a public mutable field.
 */
package com.bradetix;

public class ScaledPartConfig extends RenderInstanceData {
    public float scale;
}
