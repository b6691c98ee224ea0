/*
 * Mixin accessor that exposes which SpeedVaultAnimator.Type a ParCool speed vault animator holds,
 * with remapping disabled.
 */
package com.obretra.bradetix.mixin.client.parcool;

import com.alrex.parcool.client.animation.impl.SpeedVaultAnimator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SpeedVaultAnimator.class)
public interface SpeedVaultAnimatorAccessor {

    @Accessor(value = "type", remap = false)
    SpeedVaultAnimator.Type getType();
}
