/*
 * Mixes into AbstractArrow to expose two protected fields through ArrowDataAccess and to tell
 * ArrowOwnerHandler when a server player becomes an arrow's owner. The getters read the shadowed
 * fields directly and keep no state of their own. The owner hook runs at the return of setOwner,
 * after that method's body has run.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.ArrowDataAccess;
import com.obretra.bradetix.ArrowOwnerHandler;
import com.obretra.bradetix.ObfuscatedShadow;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({ AbstractArrow.class })
public class AbstractArrowEntityMixin implements ArrowDataAccess {
    @Shadow
    @ObfuscatedShadow
    protected boolean f_36703_;
    @Shadow
    @ObfuscatedShadow
    protected int f_36704_;

    @Override
    @Unique
    public boolean isInGround() {
        return f_36703_;
    }

    @Override
    @Unique
    public int getCounter() {
        return f_36704_;
    }

    @Inject(at = @At("RETURN"), method = "setOwner(Lnet/minecraft/world/entity/Entity;)V")
    private void onSetOwner(Entity entity, CallbackInfo callbackInfo) {
        // Owners that are not a ServerPlayer, null included, are skipped.
        if (entity instanceof ServerPlayer) {
            // The cast through Object is how a mixin refers to its target instance, since this
            // class does not extend AbstractArrow.
            ArrowOwnerHandler.onOwnerSet((AbstractArrow) (Object) this, (ServerPlayer) entity);
        }
    }
}
