/*
 * Holds the loaded pieces of one named player model: two ModelPart trees, two string-keyed maps of
 * AnimationClip, hand controllers, configuration, named variant groups, a texture cache and a main
 * texture. Everything is fixed at construction and read back through getters, and no field is
 * reassigned.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

public class PlayerModelAssets {
    private final ModelPart modelInfo;

    private final ModelPart secondaryModel;

    private final Map<String, AnimationClip> modelParts;

    private final Map<String, AnimationClip> extraParts;

    private final HandControllers layout;

    private final ConfigHolder config;

    private final Map<String, NamedVariantGroup> variants;

    /**
     * Returns the stored indexed map itself, keyed by string, with each value some AbstractTexture
     * subtype.
     */
    public ImmutableIndexedMap<String, ? extends AbstractTexture> getTextureCache() {
        return textureCache;
    }

    private final ImmutableIndexedMap<String, ? extends AbstractTexture> textureCache;

    private final String name;

    private final AbstractTexture texture;

    /**
     * Stores each argument as given, with no null checks or copies, so a caller that later mutates
     * a passed map changes what the getters return.
     */
    public PlayerModelAssets(ModelPart modelInfo, ModelPart secondaryModel, Map<String, AnimationClip> modelParts, Map<String, AnimationClip> extraParts, HandControllers layout, ConfigHolder config, Map<String, NamedVariantGroup> variants, ImmutableIndexedMap<String, ? extends AbstractTexture> textureCache, String name, AbstractTexture texture) {
        this.modelInfo = modelInfo;
        this.secondaryModel = secondaryModel;
        this.modelParts = modelParts;
        this.extraParts = extraParts;
        this.layout = layout;
        this.variants = variants;
        this.config = config;
        this.textureCache = textureCache;
        this.name = name;
        this.texture = texture;
    }

    public ModelPart getModelInfo() {
        return modelInfo;
    }

    public ModelPart getSecondaryModel() {
        return secondaryModel;
    }

    /**
     * Like the other map getters, this returns the constructor's map itself.
     */
    public Map<String, AnimationClip> getModelParts() {
        return modelParts;
    }

    public Map<String, AnimationClip> getExtraParts() {
        return extraParts;
    }

    public HandControllers getLayout() {
        return layout;
    }

    public ConfigHolder getConfig() {
        return config;
    }

    public Map<String, NamedVariantGroup> getVariants() {
        return variants;
    }

    public String getName() {
        return name;
    }

    public AbstractTexture getTexture() {
        return texture;
    }
}
