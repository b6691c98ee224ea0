package com.bradetix;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

/**
 * A model part's settings: its textures by name and its animations by name.
 */
public class ModelSettings2 {
    private final Map<String, AbstractTexture> entries;
    private final Map<String, BoneData> bones;

    public ModelSettings2(Map<String, AbstractTexture> entries, Map<String, BoneData> bones) {
        this.entries = entries;
        this.bones = bones;
    }

    public Map<String, AbstractTexture> getEntries() {
        return entries;
    }

    public Map<String, BoneData> getBones() {
        return bones;
    }
}
