package com.bradetix;

import java.util.Map;

/**
 * A texture a model names for an animation or effect (shown beside the model's own textures).
 */
public class AnimationEntry extends DynamicTexture {
    public AnimationEntry(Map<String, net.minecraft.client.renderer.texture.AbstractTexture> frames) {
        super(frames);
    }
}
