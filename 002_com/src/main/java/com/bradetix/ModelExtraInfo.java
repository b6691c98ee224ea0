package com.bradetix;

import java.util.Map;

/**
 * A model's preview picture in the model list, registered as a texture under the model's name.
 */
public class ModelExtraInfo extends DynamicTexture {
    public ModelExtraInfo(Map<String, net.minecraft.client.renderer.texture.AbstractTexture> frames) {
        super(frames);
    }
}
