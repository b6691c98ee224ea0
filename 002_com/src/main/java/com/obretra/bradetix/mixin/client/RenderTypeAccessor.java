/*
 * Mixin accessor that exposes a render type's state field as a RenderSetup, so outside code can
 * inspect its configuration.
 */
package com.obretra.bradetix.mixin.client;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RenderType.class)
public interface RenderTypeAccessor {

    @Accessor(value = "state")
    RenderSetup getState();
}
