package com.obretra.bradetix;

/**
 * One component of a vector, evaluated against a model context (VectorComponentEvaluator holds three).
 */
public interface ComponentEvaluator {
    float evaluate(ModelContext<?> context);
}
