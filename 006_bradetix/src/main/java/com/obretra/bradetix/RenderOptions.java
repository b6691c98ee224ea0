/*
 * Plain holder of enabled and locked flags plus speed and weight values.
 */
package com.obretra.bradetix;

public class RenderOptions {
    public boolean enabled;
    public boolean locked;
    public float speed;
    public float weight;
}
