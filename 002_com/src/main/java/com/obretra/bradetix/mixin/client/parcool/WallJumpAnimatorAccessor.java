/*
 * Mixin accessor that reads a ParCool wall-jump animator's wallRightSide flag, unremapped since
 * the target is not a Minecraft class.
 */
package com.obretra.bradetix.mixin.client.parcool;

import com.alrex.parcool.client.animation.impl.WallJumpAnimator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(WallJumpAnimator.class)
public interface WallJumpAnimatorAccessor {

    @Accessor(value = "wallRightSide", remap = false)
    boolean getWallRightSide();
}
