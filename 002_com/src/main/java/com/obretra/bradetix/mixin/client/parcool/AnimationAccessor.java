/*
 * Mixin accessor that reads the animator held by a ParCool Animation attachment, unremapped
 * because the target is not a Minecraft class.
 */
package com.obretra.bradetix.mixin.client.parcool;

import com.alrex.parcool.client.animation.Animator;
import com.alrex.parcool.common.attachment.client.Animation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Animation.class)
public interface AnimationAccessor {

    @Accessor(value = "animator", remap = false)
    Animator getAnimator();
}
