/*
 * Mixin invoker that calls a throwable item projectile's getDefaultItem, giving outside code the
 * Item that the projectile type reports.
 */
package com.obretra.bradetix.mixin.client;

import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ThrowableItemProjectile.class)
public interface ThrowableItemProjectileAccessor {

    @Invoker(value = "getDefaultItem")
    Item invokeGetDefaultItem();
}
