package com.obretra.bradetix;

/**
 * A vector value whose x, y and z an expression reads by name (vec.x), keyed by BoneIdMapper id.
 */
public interface Vector3Access {
    Object getComponent(int id);

    void setComponent(int id, Object value);

    Vector3Access asVector3();
}
