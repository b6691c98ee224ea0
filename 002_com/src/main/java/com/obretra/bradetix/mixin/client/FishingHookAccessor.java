/*
 * Mixin accessor that reads two fields of a fishing hook: its biting flag and the entity stored in
 * hookedIn, if any.
 */
package com.obretra.bradetix.mixin.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.FishingHook;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(FishingHook.class)
public interface FishingHookAccessor {

    @Accessor(value = "biting")
    boolean getBiting();

    @Accessor(value = "hookedIn")
    Entity getHookedEntity();
}
