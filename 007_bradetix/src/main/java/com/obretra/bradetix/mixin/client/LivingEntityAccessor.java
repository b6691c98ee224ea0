package com.obretra.bradetix.mixin.client;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Cast a LivingEntity to this interface to set one of its living-entity flags (4: auto spin attack).
 */
@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {
    @Invoker("setLivingEntityFlag")
    void setLivingFlag(int flag, boolean value);
}
