/*
 * Holds a semantic version together with a model source as an immutable pair, storing both without
 * checks.
 */
package com.obretra.bradetix;

public class ModelBinding {

    private final SemanticVersion first;

    private final ModelSource second;

    public ModelBinding(SemanticVersion semanticVersion, ModelSource modelSource) {
        this.first = semanticVersion;
        this.second = modelSource;
    }

    public SemanticVersion getFirst() {
        return this.first;
    }

    public ModelSource getSecond() {
        return this.second;
    }
}
