/*
 * Holds a base value with its KeyFrameBuilder plus three positive and three negative parts, each a
 * number or a Condition, and turns them once into two VectorSequence objects. rebuild must run
 * before the sequence getters return anything but null, and later calls change nothing. With
 * mirror set, both getters return the same sequence and the negative fields are not read.
 */
package com.obretra.bradetix;

public class LayerTransform {
    private double baseX;
    private KeyFrameBuilder baseInterpolator;
    private double stepX;
    private Condition stepInterpolator;
    private double midX;
    private Condition midInterpolator;
    private double endX;
    private Condition endInterpolator;
    private double negativeStepX;
    private Condition negativeStepInterpolator;
    private double negativeMidX;
    private Condition negativeMidInterpolator;
    private double negativeEndX;
    private Condition negativeEndInterpolator;
    private boolean mirror;
    private VectorSequence positiveSequence;
    private VectorSequence negativeSequence;

    /**
     * Picks the Condition for one part: a missing condition becomes a constant from the number,
     * otherwise the condition itself is used; when z is set, the value goes through
     * RadianAngleFunction with flag z2. Example: condition null, d = 90, z false gives
     * ConstantCondition(90f).
     */
    private Condition buildPart(Condition condition, double d, boolean z, boolean z2) {
        if (condition == null) {
            if (z) {
                return new ConstantCondition(RadianAngleFunction.toRadians((float) d, z2));
            }
            return new ConstantCondition((float) d);
        }
        if (z) {
            return new RadianAngleFunction(condition, z2);
        }
        return condition;
    }

    public void rebuild(boolean z) {
        // Once positiveSequence exists, the method returns at once, so a second call with a
        // different z has no effect.
        if (this.positiveSequence != null) {
            return;
        }
        // The first two parts get z2 true and the third gets false, the same split as in the
        // negative sequence.
        this.positiveSequence = new VectorSequence(buildPart(this.stepInterpolator, this.stepX, z, true), buildPart(this.midInterpolator, this.midX, z, true), buildPart(this.endInterpolator, this.endX, z, false));
        if (this.mirror) {
            this.negativeSequence = this.positiveSequence;
        } else {
            this.negativeSequence = new VectorSequence(buildPart(this.negativeStepInterpolator, this.negativeStepX, z, true), buildPart(this.negativeMidInterpolator, this.negativeMidX, z, true), buildPart(this.negativeEndInterpolator, this.negativeEndX, z, false));
        }
    }

    public float getBaseX() {
        return (float) this.baseX;
    }

    public KeyFrameBuilder getInterpolator() {
        return this.baseInterpolator;
    }

    public VectorSequence getPositiveSequence() {
        return this.positiveSequence;
    }

    public VectorSequence getNegativeSequence() {
        return this.negativeSequence;
    }
}
