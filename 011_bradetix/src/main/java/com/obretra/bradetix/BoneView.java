/*
 * Views one bone's twelve floats inside an array that other bones share, reading and writing at
 * offset plus index, so a write here is seen by every other view of the same array. The
 * constructor sets all three scales to 1, so a new bone draws at unit scale, while its pivot,
 * rotation and position keep whatever the array already holds.
 */
package com.obretra.bradetix;

/**
 * A bone of a PlayerModelLayout: its 12 floats in the layout's shared array, from its offset:
 * pivot x, y, z, rotation x, y, z, position (offset) x, y, z and scale x, y, z.
 */
public class BoneView implements BoneTransform {
    private final float[] transforms;
    private final int offset;
    private boolean renderingPlayer;

    public BoneView(LayerParams params, float[] transforms, int offset) {
        this.transforms = transforms;
        this.offset = offset;
        setScale(1.0F);
    }

    /**
     * The array's own bounds are the only check: offset + 11 must fall inside transforms, or an
     * ArrayIndexOutOfBoundsException is thrown. For a bone at offset 24, getRotX reads index 27.
     */
    private float get(int index) {
        return this.transforms[this.offset + index];
    }

    private void set(int index, float value) {
        this.transforms[this.offset + index] = value;
    }

    @Override
    public float getPivotX() {
        return get(0);
    }

    @Override
    public float getPivotY() {
        return get(1);
    }

    @Override
    public float getPivotZ() {
        return get(2);
    }

    @Override
    public float getRotX() {
        return get(3);
    }

    @Override
    public void setRotX(float rotX) {
        set(3, rotX);
    }

    @Override
    public float getRotY() {
        return get(4);
    }

    @Override
    public void setRotY(float rotY) {
        set(4, rotY);
    }

    @Override
    public float getRotZ() {
        return get(5);
    }

    /**
     * Position and offset share slots 6 and 7, so setPositionX and setOffsetX overwrite each
     * other.
     */
    @Override
    public void setPositionX(float positionX) {
        set(6, positionX);
    }

    @Override
    public void setPositionY(float positionY) {
        set(7, positionY);
    }

    @Override
    public float getOffsetX() {
        return get(6);
    }

    @Override
    public float getOffsetY() {
        return get(7);
    }

    @Override
    public float getOffsetZ() {
        return get(8);
    }

    @Override
    public void setOffsetX(float offsetX) {
        set(6, offsetX);
    }

    @Override
    public void setOffsetY(float offsetY) {
        set(7, offsetY);
    }

    @Override
    public float getScaleX() {
        return get(9);
    }

    @Override
    public float getScaleY() {
        return get(10);
    }

    @Override
    public float getScaleZ() {
        return get(11);
    }

    /**
     * One value goes to all three axes: setScale(2) writes 2 to slots 9, 10 and 11.
     */
    @Override
    public void setScale(float scale) {
        set(9, scale);
        set(10, scale);
        set(11, scale);
    }

    @Override
    public void setRenderingPlayer(boolean renderingPlayer) {
        this.renderingPlayer = renderingPlayer;
    }
}
