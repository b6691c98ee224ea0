package com.obretra.bradetix;

/**
 * The animated pose of one model bone: its rotation (radians), position and scale, and whether an
 * animation has written it in this update.
 */
public class RenderPart {
    private final ModelBone bone;
    private float x;
    private float y;
    private float z;
    private float valueX = 1.0f;
    private float valueY = 1.0f;
    private float valueZ = 1.0f;
    private boolean captured;

    public RenderPart(ModelBone bone) {
        this.bone = bone;
    }

    public ModelBone getBone() {
        return bone;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public float getValueX() {
        return valueX;
    }

    public float getValueY() {
        return valueY;
    }

    public float getValueZ() {
        return valueZ;
    }

    public float getScale() {
        return valueY;
    }

    public boolean isCaptured() {
        return captured;
    }

    public void setCaptured(boolean captured) {
        this.captured = captured;
    }
}
