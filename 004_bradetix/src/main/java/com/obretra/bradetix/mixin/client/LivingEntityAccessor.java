/*
 * Exposes method_6085 of the targeted class as a callable invoker that takes an int flag and a
 * boolean value.
 */
package com.obretra.bradetix.mixin.client;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1309.class)
public interface LivingEntityAccessor {

    @Invoker("method_6085")
    void invokeSetLivingFlag(int flag, boolean value);
}
