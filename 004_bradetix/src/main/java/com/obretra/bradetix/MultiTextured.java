package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_1044;

/**
 * A texture that comes with other textures of its kinds (its PBR normal and specular maps).
 */
public interface MultiTextured {
    Map<PbrTextureType, ? extends class_1044> getVariants();
}
