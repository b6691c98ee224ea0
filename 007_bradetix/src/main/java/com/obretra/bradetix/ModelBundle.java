/*
 * Holds three string-keyed maps given at construction and hands them back through getters; the
 * constructor stores the references as given, so callers share the same map instances.
 */
package com.obretra.bradetix;

import java.util.Map;

public class ModelBundle {
    private final Map<String, AudioFrame> models;
    private final Map<String, AnimationChannel> animations;
    /**
     * Each key maps to its own nested map of string pairs.
     */
    private final Map<String, Map<String, String>> properties;

    public ModelBundle(Map<String, AudioFrame> models, Map<String, AnimationChannel> animations, Map<String, Map<String, String>> properties) {
        this.models = models;
        this.animations = animations;
        this.properties = properties;
    }

    public Map<String, AudioFrame> getModels() {
        return models;
    }

    public Map<String, AnimationChannel> getAnimations() {
        return animations;
    }

    public Map<String, Map<String, String>> getProperties() {
        return properties;
    }
}
