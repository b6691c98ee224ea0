/*
 * After method_7432 on class_1676 returns, routes the hit entity on the server only. A class_3222
 * gets the projectile's data through ModelSyncHandler.sendProjectileData. An entity accepted by
 * MaidCompat.isMaid goes to MaidCompat.onProjectileHit. Any other entity is ignored.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.BradeTix;
import com.obretra.bradetix.MaidCompat;
import com.obretra.bradetix.ModelSyncHandler;

import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({
        class_1676.class
})
public class ProjectileEntityMixin {
    @Inject(at = {
            @At("RETURN")
    }, method = {
            "method_7432(Lnet/minecraft/class_1297;)V"
    })
    private void onProjectileHit(class_1297 entity, CallbackInfo ci) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // The cast through Object is needed because the mixin class is not declared as a
        // class_1676.
        class_1676 projectile = (class_1676) (Object) this;
        // Only handled on the server side
        if (projectile == null || projectile.method_37908() == null || projectile.method_37908().method_8608()) {
            return;
        }
        // The player check comes first, so an entity that is a class_3222 and also passes isMaid
        // is handled only as a player.
        if (entity instanceof class_3222) {
            ModelSyncHandler.sendProjectileData(projectile, (class_3222) entity);
        } else if (MaidCompat.isMaid(entity)) {
            MaidCompat.onProjectileHit(projectile, entity);
        }
    }
}
