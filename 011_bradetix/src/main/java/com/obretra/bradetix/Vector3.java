/*
 * Mutable holder of three float coordinates, read and written directly through public fields.
 */
package com.obretra.bradetix;

public class Vector3 {
    public float x;
    public float y;
    public float z;
}
