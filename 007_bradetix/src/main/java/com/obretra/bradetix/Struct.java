package com.obretra.bradetix;

/**
 * An expression value whose fields are keyed by name ids (BoneIdMapper).
 */
public interface Struct {
    Object get(int index);

    void set(int index, Object value);

    Struct copy();
}
