/*
 * Forwards status-effect changes of class_3222 instances to EffectSyncHelper. One hook fires
 * inside method_37222 at its Map.get call, and the other fires at the start of method_6129. Any
 * other class_1309 passes through unchanged.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.BradeTix;
import com.obretra.bradetix.EffectSyncHelper;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityMixin {

    /**
     * This targets every Map.get invocation in method_37222 with no ordinal, so the hook runs
     * before the method finishes and fires once for each such call site.
     */
    @Inject(method = "method_37222(Lnet/minecraft/class_1293;Lnet/minecraft/class_1297;)Z", at = @At(value = "INVOKE", target = "Ljava/util/Map;get(Ljava/lang/Object;)Ljava/lang/Object;"))
    private void onStatusEffectApplied(class_1293 effect, class_1297 source, CallbackInfoReturnable<Boolean> cir) {
        // Casting through Object lets the runtime instance, which is the target class, be tested
        // against class_3222.
        if (BradeTix.isAvailable() && (Object) this instanceof class_3222) {
            EffectSyncHelper.syncEffectNext((class_3222) (Object) this, effect);
        }
    }

    @Inject(method = "method_6129(Lnet/minecraft/class_1293;)V", at = @At("HEAD"))
    private void onStatusEffectUpdate(class_1293 effect, CallbackInfo ci) {
        if (BradeTix.isAvailable() && (Object) this instanceof class_3222) {
            EffectSyncHelper.syncEffect((class_3222) (Object) this, effect);
        }
    }
}
