package com.obretra.bradetix;

import net.minecraft.util.ResourceLocation;

/**
 * The player model's provider for the renderer. Its animations are those of the default model's
 * main file, whose entry in the model cache is CACHE_KEY.
 */
public class HandItemModel {
    public static final ResourceLocation CACHE_KEY = new ResourceLocation("yes_steve_model", "default/main");
}
