/*
 * Gives client code read access to an Arrow's set of MobEffectInstance entries through a
 * Mixin-generated accessor.
 */
package com.obretra.bradetix.mixin.client;

import java.util.Set;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.projectile.Arrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin({Arrow.class})
public interface ArrowEntityAccessor {
    // Mixin binds this getter to the field named effects and returns that field's own set object.
    @Accessor("effects")
    Set<MobEffectInstance> getEffects();
}
