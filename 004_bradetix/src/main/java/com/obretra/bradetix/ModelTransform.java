package com.obretra.bradetix;

/**
 * Values by name id that an entity's animation reads and writes (v.roaming.*).
 */
public interface ModelTransform {
    Object get(int index);

    void put(int index, Object value);

    ModelTransform copy();
}
