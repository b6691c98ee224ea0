/*
 * Mixin accessor that reads whether a ParCool horizontal wall-run animator has its wall on the
 * right side, without name remapping.
 */
package com.obretra.bradetix.mixin.client.parcool;

import com.alrex.parcool.client.animation.impl.HorizontalWallRunAnimator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(HorizontalWallRunAnimator.class)
public interface HorizontalWallRunAnimatorAccessor {

    @Accessor(value = "wallIsRightSide", remap = false)
    boolean getWallIsRightSide();
}
