package com.obretra.bradetix;

import java.util.Map;

/**
 * A model's extra animation config (the native model loader fills it): the animations of the
 * eight extra keys in order, the named roulette lists and the default one, and the value lists a
 * player can pick from by name.
 */
public class ModelExtraConfig {
    private final String modelName;
    private final ImmutableIndexedMap<String, String> sequence;
    private final Map<String, ImmutableIndexedMap<String, String>> animationMap;
    private final ImmutableIndexedMap<String, String> defaultRoulette;
    private final Map<String, ImmutableIndexedMap<String, String>> namedValues;
    private final ImmutableIndexedMap<String, String> defaultValues;

    public ModelExtraConfig(String modelName, ImmutableIndexedMap<String, String> sequence, Map<String, ImmutableIndexedMap<String, String>> animationMap,
                            ImmutableIndexedMap<String, String> defaultRoulette, Map<String, ImmutableIndexedMap<String, String>> namedValues,
                            ImmutableIndexedMap<String, String> defaultValues) {
        this.modelName = modelName;
        this.sequence = sequence;
        this.animationMap = animationMap;
        this.defaultRoulette = defaultRoulette;
        this.namedValues = namedValues;
        this.defaultValues = defaultValues;
    }

    public String getModelName() {
        return modelName;
    }

    public ImmutableIndexedMap<String, String> getSequence() {
        return sequence;
    }

    public Map<String, ImmutableIndexedMap<String, String>> getAnimationMap() {
        return animationMap;
    }

    public ImmutableIndexedMap<String, String> getDefaultRoulette() {
        return defaultRoulette;
    }

    public Map<String, ImmutableIndexedMap<String, String>> getNamedValues() {
        return namedValues;
    }

    public ImmutableIndexedMap<String, String> getDefaultValues() {
        return defaultValues;
    }
}
