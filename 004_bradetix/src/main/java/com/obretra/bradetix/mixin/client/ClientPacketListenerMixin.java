/*
 * Injects into the targeted packet handler right after its call to method_33689 and passes two
 * class_746 locals of that method on to PacketListenerHandler.onLocalPlayerSpawned.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.PacketListenerHandler;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_2724;
import net.minecraft.class_634;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class ClientPacketListenerMixin {

    @Inject(
            method = {"method_11117(Lnet/minecraft/class_2724;)V"},
            at = {@At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_33689()V", shift = At.Shift.AFTER)}
    )
    private void onLocalPlayerSpawned(class_2724 packet, CallbackInfo info, @Local(ordinal = 0) class_746 oldPlayer, @Local(ordinal = 1) class_746 newPlayer) {
        // The @Local ordinals select the first and second class_746 locals of the handler. The
        // order of those locals in the target method therefore decides which one arrives as the
        // old player and which as the new one.
        PacketListenerHandler.onLocalPlayerSpawned(oldPlayer, newPlayer);
    }
}
