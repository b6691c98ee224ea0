/*
 * Holds a fixed, read-only copy of named animation definitions.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

public class ModelMapHolder {

    private final Map<String, AnimationDefinition> animations;

    public ModelMapHolder(Map<String, AnimationDefinition> map) {
        // Copying first means later changes to the caller's map do not show here, and the wrapper
        // rejects changes made through getAnimations.
        this.animations = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap<>(map));
    }

    public Map<String, AnimationDefinition> getAnimations() {
        return animations;
    }
}
