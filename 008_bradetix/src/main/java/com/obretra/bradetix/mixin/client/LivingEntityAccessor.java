/*
 * Makes the private method_6085 of class_1309, taking an int and a boolean, callable through
 * invokeSetFlag.
 */
package com.obretra.bradetix.mixin.client;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1309.class)
public interface LivingEntityAccessor {

    @Invoker("method_6085")
    void invokeSetFlag(int flag, boolean set);
}
