package com.obretra.bradetix;

/**
 * What runs a model's animations, kept by name (ParamContext.addItem).
 */
public interface EvalContext {
    String getName();
}
