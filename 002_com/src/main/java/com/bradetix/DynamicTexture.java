package com.bradetix;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

/**
 * A texture of a model, decoded by the native loader, with the frames of its animation; upload()
 * hands it to the graphics card (here: nothing to hand over).
 */
public class DynamicTexture extends AbstractTexture {
    private final Map<String, AbstractTexture> frames;

    public DynamicTexture(Map<String, AbstractTexture> frames) {
        this.frames = frames;
    }

    public Map<String, AbstractTexture> getFrames() {
        return frames;
    }

    public void upload() {
    }
}
