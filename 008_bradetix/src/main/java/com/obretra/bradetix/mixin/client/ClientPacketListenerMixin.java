/*
 * Hooks class_634.method_11117 right after its call to class_746.method_3146, captures two
 * class_746 locals from that method, and hands both to PlayerModelSync.syncModel.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.PlayerModelSync;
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
            method = "method_11117(Lnet/minecraft/class_2724;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_746;method_3146(Ljava/lang/String;)V",
                    shift = At.Shift.AFTER
            )
    )
    private void onPlayerRespawn(class_2724 packet, CallbackInfo info, @Local(ordinal = 0) class_746 oldPlayer, @Local(ordinal = 1) class_746 newPlayer) {
        PlayerModelSync.syncModel(oldPlayer, newPlayer);
    }
}
