/*
 * Mixin accessor that lets outside code read the slider button's canChangeValue field through a
 * generated getter, with no setter.
 */
package com.obretra.bradetix.mixin.client;

import net.minecraft.client.gui.components.AbstractSliderButton;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractSliderButton.class)
public interface AbstractSliderButtonAccessor {

    @Accessor(value = "canChangeValue")
    boolean getCanChangeValue();
}
