/*
 * Presents one pose as ModelAttributes by reading and writing a twelve-slot window of a shared
 * float array that starts at offset. Alpha, speed and intensity come read-only from three slots of
 * a second array. The constructor copies name, hash and three size values from AnimationSettings
 * and seeds the window. Later setters write straight into the shared array, so any other holder of
 * that array sees the change. A value from PoseValueFactory is built lazily and cached.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class PoseView implements ModelAttributes {
    /**
     * Slot indices inside the window: with offset 24, pitch sits at values[24] and hidden at
     * values[35], so the array needs at least offset + 12 elements.
     */
    private static final int PITCH = 0;
    private static final int YAW = 1;
    private static final int ROLL = 2;
    private static final int SCALE_X = 3;
    private static final int SCALE_Y = 4;
    private static final int SCALE_Z = 5;
    private static final int OFFSET_X = 6;
    private static final int OFFSET_Y = 7;
    private static final int OFFSET_Z = 8;
    /**
     * Boolean slots store 1.0F for true and 0.0F for false, and any other float reads as false.
     */
    private static final int VISIBLE = 9;
    private static final int LOCKED = 10;
    private static final int HIDDEN = 11;
    private static final int KIND_FIRST = 0;
    private static final int KIND_SECOND = 1;
    private static final int KIND_THIRD = 2;

    private final String name;
    private final int boneIndex;
    /**
     * Width, height and depth are taken from the settings' fade-in, speed and fade-out and never
     * change, unlike the array-backed scale slots.
     */
    private final float scaleX;
    private final float scaleY;
    private final float scaleZ;
    private final float[] values;
    private final int offset;
    /**
     * Source for getAlpha, getSpeed and getIntensity at sourceOffset, sourceOffset + 1 and
     * sourceOffset + 2; this class never writes to it.
     */
    private final float[] sourceValues;
    private final int sourceOffset;
    private final Vector3f position;
    /**
     * Stays null until getCachedValue first runs.
     */
    private Object cachedValue = null;

    public PoseView(AnimationSettings settings, float[] values, int offset, float[] sourceValues,
                    int sourceOffset) {
        name = settings.getName();
        boneIndex = settings.getNameHash();
        scaleX = settings.getFadeIn();
        scaleY = settings.getSpeed();
        scaleZ = settings.getFadeOut();
        this.values = values;
        this.offset = offset;
        this.sourceValues = sourceValues;
        this.sourceOffset = sourceOffset;
        // Visibility and lock come from looping and mirrored, the rotation slots from start time,
        // end time and weight, and the offset slots become 1.0F; the scale and hidden slots keep
        // whatever the array already held.
        setLocked(settings.isLooping(), settings.isMirrored());
        setPitch(settings.getStartTime());
        setYaw(settings.getEndTime());
        setRoll(settings.getWeight());
        setOffsetX(1.0F);
        setOffsetY(1.0F);
        setOffsetZ(1.0F);
        // A separate vector built from the same three settings, so later setPitch, setYaw or
        // setRoll calls never change what getPosition returns.
        position = new Vector3f(settings.getStartTime(), settings.getEndTime(), settings.getWeight());
    }

    @Override
    public Vector3f getPosition() {
        return position;
    }

    @Override
    public float getAlpha() {
        return sourceValues[sourceOffset + 0];
    }

    @Override
    public float getSpeed() {
        return sourceValues[sourceOffset + 1];
    }

    @Override
    public float getIntensity() {
        return sourceValues[sourceOffset + 2];
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public int getColor() {
        return boneIndex;
    }

    @Override
    public float getPitch() {
        return values[offset + PITCH];
    }

    @Override
    public void setPitch(float value) {
        values[offset + PITCH] = value;
    }

    @Override
    public float getYaw() {
        return values[offset + YAW];
    }

    @Override
    public void setYaw(float value) {
        values[offset + YAW] = value;
    }

    @Override
    public float getRoll() {
        return values[offset + ROLL];
    }

    @Override
    public void setRoll(float value) {
        values[offset + ROLL] = value;
    }

    @Override
    public float getScaleX() {
        return values[offset + SCALE_X];
    }

    @Override
    public void setScaleX(float value) {
        values[offset + SCALE_X] = value;
    }

    @Override
    public float getScaleY() {
        return values[offset + SCALE_Y];
    }

    @Override
    public void setScaleY(float value) {
        values[offset + SCALE_Y] = value;
    }

    @Override
    public float getScaleZ() {
        return values[offset + SCALE_Z];
    }

    @Override
    public void setScaleZ(float value) {
        values[offset + SCALE_Z] = value;
    }

    @Override
    public float getOffsetX() {
        return values[offset + OFFSET_X];
    }

    @Override
    public void setOffsetX(float value) {
        values[offset + OFFSET_X] = value;
    }

    @Override
    public float getOffsetY() {
        return values[offset + OFFSET_Y];
    }

    @Override
    public void setOffsetY(float value) {
        values[offset + OFFSET_Y] = value;
    }

    @Override
    public float getOffsetZ() {
        return values[offset + OFFSET_Z];
    }

    @Override
    public void setOffsetZ(float value) {
        values[offset + OFFSET_Z] = value;
    }

    @Override
    public float getWidth() {
        return scaleX;
    }

    @Override
    public float getHeight() {
        return scaleY;
    }

    @Override
    public float getDepth() {
        return scaleZ;
    }

    @Override
    public boolean isVisible() {
        return values[offset + VISIBLE] == 1.0F;
    }

    @Override
    public void setVisible(boolean visible) {
        // Visibility and lock share one write, so setVisible(false) also clears locked, and
        // setVisible(true) also sets it.
        setLocked(visible, visible);
    }

    @Override
    public boolean isLocked() {
        return values[offset + LOCKED] == 1.0F;
    }

    @Override
    public void setLocked(boolean visible, boolean locked) {
        values[offset + VISIBLE] = visible ? 1.0F : 0.0F;
        values[offset + LOCKED] = locked ? 1.0F : 0.0F;
    }

    @Override
    public boolean isHidden() {
        return values[offset + HIDDEN] == 1.0F;
    }

    @Override
    public void setHidden(boolean hidden) {
        values[offset + HIDDEN] = hidden ? 1.0F : 0.0F;
    }

    /**
     * The factory runs again whenever the cache is still null, including after it returned null.
     * The cast is unchecked, so asking for the wrong type fails with ClassCastException where the
     * caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T> T getCachedValue() {
        if (cachedValue == null) {
            cachedValue = PoseValueFactory.create(this);
        }
        return (T) cachedValue;
    }
}
