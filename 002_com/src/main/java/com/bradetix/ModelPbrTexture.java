package com.bradetix;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

/**
 * A model texture with its normal and specular maps, for shader packs.
 */
public class ModelPbrTexture extends DynamicTexture {
    private final Map<TextureSuffix, AbstractTexture> textures;

    public ModelPbrTexture(Map<String, AbstractTexture> frames, Map<TextureSuffix, AbstractTexture> textures) {
        super(frames);
        this.textures = textures;
    }

    public Map<TextureSuffix, AbstractTexture> getTextures() {
        return textures;
    }
}
