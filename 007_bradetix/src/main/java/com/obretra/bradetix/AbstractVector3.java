/*
 * Exposes a three-component float vector through id-keyed, read-only component access. Subclasses
 * supply x, y and z, and a lookup matches the given id against the ids BoneIdMapper assigns to
 * "x", "y" and "z".
 */
package com.obretra.bradetix;

public abstract class AbstractVector3 implements Vector3Access {

    private static final int KEY_X = BoneIdMapper.getId("x");

    private static final int KEY_Y = BoneIdMapper.getId("y");

    private static final int KEY_Z = BoneIdMapper.getId("z");

    protected abstract float getX();

    protected abstract float getY();

    protected abstract float getZ();

    @Override
    public Object getComponent(int i) {
        if (i == KEY_X) {
            return getX();
        }
        if (i == KEY_Y) {
            return getY();
        }
        if (i == KEY_Z) {
            return getZ();
        }
        // Any id other than those three component ids yields null.
        return null;
    }

    @Override
    public void setComponent(int i, Object obj) {
        /* NOP */
    }

    @Override
    public String toString() {
        return String.format("vec3{x=%.2f, y=%.2f, z=%.2f}", getX(), getY(), getZ());
    }

    @Override
    public Vector3Access asVector3() {
        return this;
    }
}
