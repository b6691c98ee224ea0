/*
 * An invoker exposes method_16942 of the targeted class, returning the class_1792 value that the
 * method produces.
 */
package com.obretra.bradetix.mixin.client;

import net.minecraft.class_1792;
import net.minecraft.class_3857;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3857.class)
public interface ThrowableItemProjectileAccessor {

    @Invoker("method_16942")
    class_1792 invokeGetDefaultItem();
}
