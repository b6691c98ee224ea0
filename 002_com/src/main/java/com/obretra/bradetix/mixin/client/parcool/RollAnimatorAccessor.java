package com.obretra.bradetix.mixin.client.parcool;

import com.alrex.parcool.client.animation.impl.RollAnimator;
import com.alrex.parcool.common.action.impl.Roll;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RollAnimator.class)
public interface RollAnimatorAccessor {

    /**
     * Reads the roll direction; remap is off since the field is ParCool's.
     */
    @Accessor(value = "direction", remap = false)
    Roll.Direction getDirection();
}
