/*
 * Holds the resources of one loaded model: the model data, string-keyed maps of textures,
 * animations, particles and sounds, the controller pack and the metadata. Every field is set once
 * in the constructor and returned as is by its getter.
 */
package com.obretra.bradetix;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ModelResources {

    private final ModelData2 model;

    private final Map<String, ModelPartSet> textures;

    private final Map<String, AnimationDef> animations;

    private final AssetPack controllers;

    /**
     * Marked non-null, unlike the other fields, so callers can use getMetadata without a null
     * check.
     */
    @NotNull
    private final MetadataDef metadata;

    private final Map<String, NativeTexture> particles;

    private final Map<String, NativeTexture> sounds;

    public ModelResources(ModelData2 model,
                          Map<String, ModelPartSet> textures,
                          Map<String, AnimationDef> animations,
                          AssetPack controllers,
                          @NotNull MetadataDef metadata,
                          Map<String, NativeTexture> particles,
                          Map<String, NativeTexture> sounds) {
        this.model = model;
        // The maps are stored as passed, not copied. Changes made through the caller's map or
        // through a getter's result are seen by every holder of this object.
        this.textures = textures;
        this.animations = animations;
        this.controllers = controllers;
        this.metadata = metadata;
        this.particles = particles;
        this.sounds = sounds;
    }

    public ModelData2 getModel() {
        return this.model;
    }

    public Map<String, ModelPartSet> getTextures() {
        return this.textures;
    }

    public Map<String, AnimationDef> getAnimations() {
        return this.animations;
    }

    public AssetPack getControllers() {
        return this.controllers;
    }

    public Map<String, NativeTexture> getParticles() {
        return this.particles;
    }

    public Map<String, NativeTexture> getSounds() {
        return this.sounds;
    }

    @NotNull
    public MetadataDef getMetadata() {
        return this.metadata;
    }
}
