package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

/**
 * A loaded model's summary: its name, whether it animates the eye height, its named textures, and
 * whether it is enabled in the model list.
 */
public class ModelInfo {
    private final String modelName;
    private final boolean eyeHeightAnimated;
    private final Object2ReferenceMap<String, AnimationEntry> animations;
    private final Map<String, AbstractTexture> textures;
    private boolean enabled = true;

    public ModelInfo(String modelName, boolean eyeHeightAnimated, Map<String, AnimationEntry> animations, Map<String, AbstractTexture> textures) {
        this.modelName = modelName;
        this.eyeHeightAnimated = eyeHeightAnimated;
        this.animations = new Object2ReferenceOpenHashMap<>(animations);
        this.textures = textures;
    }

    public String getModelName() {
        return modelName;
    }

    /** The model's animations by name. */
    public Object2ReferenceMap<String, AnimationEntry> getModelInfos() {
        return animations;
    }

    public Map<String, AbstractTexture> getTextures() {
        return textures;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
