package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;

/**
 * The default model's main part, under which its animations are registered.
 */
public final class ArmPoseModel {
    public static final ResourceLocation DEFAULT_MODEL = ResourcePaths.toMainPath(new ResourceLocation(BradeTix.MOD_ID, "default"));

    private ArmPoseModel() {
    }
}
