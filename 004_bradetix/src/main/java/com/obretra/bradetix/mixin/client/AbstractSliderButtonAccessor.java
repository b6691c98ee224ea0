/*
 * Exposes a boolean field of the targeted class through a generated getter, read by calling
 * isSliderEnabled.
 */
package com.obretra.bradetix.mixin.client;

import net.minecraft.class_357;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_357.class)
public interface AbstractSliderButtonAccessor {

    @Accessor("field_41796")
    boolean isSliderEnabled();
}
