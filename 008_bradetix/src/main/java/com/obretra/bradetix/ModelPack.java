/*
 * Holds one named model pack's settings and turns its raw texture and animation entries into
 * resource identifiers on first access. Each getter parses its pending array once into a set, then
 * drops the array, so later calls only return the filled set.
 */
package com.obretra.bradetix;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2960;

public class ModelPack {
    private final String name;
    private final ModelSource type;
    private final Set<class_2960> textures;
    private final Set<class_2960> animations;
    private final PackLoader loader;
    private final boolean required;
    private final boolean legacy;

    // 临时持有，便于动态解析
    private Object[] pendingTextures;
    /**
     * Each element must be a String array or the cast in the getter fails; null means nothing is
     * left to parse.
     */
    private Object[] pendingAnimations;

    public ModelPack(String name, ModelSource type, Object[] pendingTextures, Object[] pendingAnimations, PackLoader loader, boolean required, boolean legacy) {
        this.name = name;
        this.type = type;
        this.textures = new HashSet<>();
        this.animations = new HashSet<>();
        this.pendingTextures = pendingTextures;
        this.pendingAnimations = pendingAnimations;
        this.loader = loader;
        this.required = required;
        this.legacy = legacy;
    }

    public String getName() {
        return name;
    }

    public ModelSource getType() {
        return type;
    }

    public Set<class_2960> getTextures() {
        if (pendingTextures != null) {
            for (Object so : pendingTextures) {
                // The for-each reads the array once, so clearing the field here still lets every
                // element be parsed; duplicate identifiers collapse in the set.
                this.textures.addAll(ResourceParser.parse((String[]) so));
                pendingTextures = null;
            }
        }
        // Returns the live set, so changes a caller makes show up in later calls.
        return this.textures;
    }

    public Set<class_2960> getAnimations() {
        if (pendingAnimations != null) {
            for (Object so : pendingAnimations) {
                // Same one-time merge as for textures, kept in its own set.
                this.animations.addAll(ResourceParser.parse((String[]) so));
                pendingAnimations = null;
            }
        }
        return this.animations;
    }

    public PackLoader getLoader() {
        return loader;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isLegacy() {
        return legacy;
    }
}
