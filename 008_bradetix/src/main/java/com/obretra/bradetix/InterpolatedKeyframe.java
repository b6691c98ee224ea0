package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * tailValue is used only at the tail, and startValue, endValue and midValue only between the
 * edges.
 */
public class InterpolatedKeyframe extends Keyframe {
    private final VectorSource startValue;
    private final VectorSource endValue;
    private final VectorSource midValue;
    private final VectorSource tailValue;

    public InterpolatedKeyframe(float time, float gain, VectorSource startValue, VectorSource baseValue, VectorSource endValue, VectorSource midValue, VectorSource tailValue) {
        super(time, gain, baseValue);
        this.startValue = startValue;
        this.endValue = endValue;
        this.midValue = midValue;
        this.tailValue = tailValue;
    }

    @Override
    public Vector3f evaluate(EvaluationScope<?> scope, float progress) {
        // At either edge one source is returned directly. Only between the edges are all four of
        // start, base, end and mid evaluated.
        if (isAtStart(progress)) {
            return baseValue.evaluate(scope);
        }

        if (isAtTail(progress)) {
            return tailValue.evaluate(scope);
        }

        return KeyframeInterpolator.interpolate(progress, startValue.evaluate(scope), baseValue.evaluate(scope), endValue.evaluate(scope), midValue.evaluate(scope));
    }
}
