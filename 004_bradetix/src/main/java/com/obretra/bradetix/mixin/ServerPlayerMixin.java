/*
 * When a class_3222 starts riding through method_5873, sends model data for the vehicle to its
 * trackers via ModelSyncHandler. This happens only if method_31483 on the vehicle then returns
 * this player.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.BradeTix;
import com.obretra.bradetix.ModelSyncHandler;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({
        class_3222.class
})
public abstract class ServerPlayerMixin {
    // With Shift.AFTER, the hook runs right after the method_24201 call on the vehicle, so the
    // check sees any state that call set.
    @Inject(method = "method_5873(Lnet/minecraft/class_1297;Z)Z", at = {
            @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_1297;method_24201(Lnet/minecraft/class_1297;)V",
                    shift = At.Shift.AFTER)
    })
    private void onStartRiding(class_1297 entity, boolean force, CallbackInfoReturnable<Boolean> callbackInfo) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        class_3222 self = (class_3222) (Object) this;
        // Only when this player is the controlling passenger of the vehicle
        if (entity.method_31483() == self) {
            ModelSyncHandler.sendModelToTrackers(entity, self);
        }
    }
}
