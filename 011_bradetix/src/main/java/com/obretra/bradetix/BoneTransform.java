package com.obretra.bradetix;

/**
 * One bone of a model as the layers pose it: its pivot, rotation (radians), position offset and
 * scale, and whether it is drawn while the first-person mod draws the player. The offset is the
 * bone's position (setOffsetX and setPositionX move the same value).
 */
public interface BoneTransform {
    float getPivotX();

    float getPivotY();

    float getPivotZ();

    float getRotX();

    float getRotZ();

    float getOffsetX();

    float getOffsetY();

    float getOffsetZ();

    float getScaleX();

    float getScaleY();

    float getScaleZ();

    void setRotX(float rotX);

    float getRotY();

    void setRotY(float rotY);

    void setPositionX(float positionX);

    void setPositionY(float positionY);

    void setOffsetX(float offsetX);

    void setOffsetY(float offsetY);

    void setScale(float scale);

    void setRenderingPlayer(boolean renderingPlayer);
}
