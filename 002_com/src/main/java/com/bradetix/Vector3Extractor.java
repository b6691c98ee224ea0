/*
 * Builds a Vector3f by evaluating three per-axis evaluators against the same entity holder.
 */
package com.bradetix;

import org.joml.Vector3f;

public class Vector3Extractor {

    private final MolangEvaluator xExtractor;
    private final MolangEvaluator yExtractor;
    private final MolangEvaluator zExtractor;

    public Vector3Extractor(MolangEvaluator x, MolangEvaluator y, MolangEvaluator z) {
        this.xExtractor = x;
        this.yExtractor = y;
        this.zExtractor = z;
    }

    public Vector3f extractVector(EntityHolder<?> provider) {
        // Each call returns a new vector, and Java evaluates the arguments in order: x, then y,
        // then z.
        return new Vector3f(xExtractor.evaluateFloat(provider), yExtractor.evaluateFloat(provider), zExtractor.evaluateFloat(provider));
    }

}
