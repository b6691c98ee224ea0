/*
 * Mixin accessor that exposes the Flipping.Direction kept by a ParCool flipping animator, with
 * remapping disabled since the target lies outside Minecraft.
 */
package com.obretra.bradetix.mixin.client.parcool;

import com.alrex.parcool.client.animation.impl.FlippingAnimator;
import com.alrex.parcool.common.action.impl.Flipping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(FlippingAnimator.class)
public interface FlippingAnimatorAccessor {

    @Accessor(value = "direction", remap = false)
    Flipping.Direction getDirection();
}
