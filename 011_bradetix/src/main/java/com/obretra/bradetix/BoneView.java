package com.obretra.bradetix;

/**
 * A bone of a PlayerModelLayout: its 12 floats in the layout's shared array, from its offset:
 * pivot x, y, z, rotation x, y, z, position x, y, z, offset x, y and scale.
 */
public class BoneView implements BoneTransform {
    private final float[] transforms;
    private final int offset;
    private boolean renderingPlayer;

    public BoneView(LayerParams params, float[] transforms, int offset) {
        this.transforms = transforms;
        this.offset = offset;
        this.transforms[offset + 11] = 1.0F;
    }

    @Override
    public float getPivotY() {
        return this.transforms[this.offset + 1];
    }

    @Override
    public float getRotX() {
        return this.transforms[this.offset + 3];
    }

    @Override
    public void setRotX(float rotX) {
        this.transforms[this.offset + 3] = rotX;
    }

    @Override
    public float getRotY() {
        return this.transforms[this.offset + 4];
    }

    @Override
    public void setRotY(float rotY) {
        this.transforms[this.offset + 4] = rotY;
    }

    @Override
    public void setPositionX(float positionX) {
        this.transforms[this.offset + 6] = positionX;
    }

    @Override
    public void setPositionY(float positionY) {
        this.transforms[this.offset + 7] = positionY;
    }

    @Override
    public void setOffsetX(float offsetX) {
        this.transforms[this.offset + 9] = offsetX;
    }

    @Override
    public void setOffsetY(float offsetY) {
        this.transforms[this.offset + 10] = offsetY;
    }

    @Override
    public void setScale(float scale) {
        this.transforms[this.offset + 11] = scale;
    }

    @Override
    public void setRenderingPlayer(boolean renderingPlayer) {
        this.renderingPlayer = renderingPlayer;
    }
}
