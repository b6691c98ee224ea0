/*
 * Gives read and write access to a model part's render-time rotation, scale, opacity, translation,
 * visibility and mirroring. It also exposes read-only pivot, position, size, name and index.
 * Rotation and scale have setters for all three axes, but translation has only X and Y. Pivot,
 * position and dimensions cannot be set through it.
 */
package com.bradetix;

import org.joml.Vector3f;

/** Controls the visual transform of a model part at render time. */
public interface PartTransform {
    float getPitch();
    void setPitch(float value);

    float getYaw();
    void setYaw(float value);

    float getRoll();
    void setRoll(float value);

    float getScaleX();
    void setScaleX(float value);

    float getScaleY();
    void setScaleY(float value);

    float getScaleZ();
    void setScaleZ(float value);

    float getOpacity();
    void setOpacity(float value);

    float getTranslateX();
    void setTranslateX(float value);

    float getTranslateY();
    void setTranslateY(float value);

    float getPivotX();
    float getPivotY();
    float getPivotZ();

    boolean isVisible();
    void setVisible(boolean visible);

    boolean isCascadeVisible();
    void setCascadeVisible(boolean cascade, boolean recursive);

    boolean isMirrored();
    void setMirrored(boolean mirrored);

    Vector3f getPosition();

    float getWidth();
    float getHeight();
    float getDepth();

    String getName();
    int getIndex();
}
