/*
 * Builds a float vector by running three per-axis component evaluators, fixed at construction,
 * against one shared model context.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class VectorComponentEvaluator {
    private final ComponentEvaluator xComponent;
    private final ComponentEvaluator yComponent;
    private final ComponentEvaluator zComponent;

    public VectorComponentEvaluator(ComponentEvaluator xComponent, ComponentEvaluator yComponent, ComponentEvaluator zComponent) {
        this.xComponent = xComponent;
        this.yComponent = yComponent;
        this.zComponent = zComponent;
    }

    /**
     * Components are evaluated x, then y, then z, in argument order, and each call returns a new
     * Vector3f.
     */
    public Vector3f evaluate(ModelContext<?> context) {
        return new Vector3f(xComponent.evaluate(context), yComponent.evaluate(context), zComponent.evaluate(context));
    }
}
