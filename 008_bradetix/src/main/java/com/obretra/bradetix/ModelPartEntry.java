/*
 * Holds one model part's placement and animation settings, which are fixed at construction. It
 * also carries two mutable pieces: totalLength, which is seeded from order and offset, and an
 * animation layer attached later.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public class ModelPartEntry<T extends EntityModelController<?>> {
    private final T part;
    private final float pivotX;
    private final float pivotY;
    private final int order;
    private final float scale;
    private final float offset;
    private final boolean visible;
    private final boolean flipped;
    /**
     * This field is public and non-final, so outside code may replace the value computed in the
     * constructor; getTotalLength returns whatever value is current.
     */
    public float totalLength;
    private final Easing easing;
    /**
     * Null until setLayer is called; getLayer does not create one.
     */
    protected AnimationController<T> layer;

    /**
     * Stores every value as given with no range check, so a negative scale or order passes through
     * unchanged.
     */
    public ModelPartEntry(T part, float pivotX, float pivotY, int order, float scale, float offset, boolean visible, boolean flipped, @NotNull Easing easing) {
        this.part = part;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.order = order;
        this.scale = scale;
        this.offset = offset;
        // Adds the integer order to the fractional offset; for example, order 3 and offset 0.25
        // give 3.25.
        this.totalLength = order + offset;
        this.visible = visible;
        this.flipped = flipped;
        this.easing = easing;
    }

    public float getTotalLength() {
        return this.totalLength;
    }

    public T getPart() {
        return this.part;
    }

    public float getPivotX() {
        return this.pivotX;
    }

    public float getPivotY() {
        return this.pivotY;
    }

    public int getOrder() {
        return this.order;
    }

    public float getScale() {
        return this.scale;
    }

    public float getOffset() {
        return this.offset;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isFlipped() {
        return this.flipped;
    }

    public AnimationController<T> getLayer() {
        return this.layer;
    }

    public void setLayer(AnimationController<T> layer) {
        this.layer = layer;
    }

    @NotNull
    public Easing getEasing() {
        return this.easing;
    }
}
