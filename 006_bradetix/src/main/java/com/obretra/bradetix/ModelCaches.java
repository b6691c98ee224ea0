/*
 * Holds three client-only Guava caches keyed by resource location, for models, animations and
 * entities. Each entry expires five minutes after its last read or write, so anything idle that
 * long is dropped and the caller must rebuild it.
 */
package com.obretra.bradetix;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ModelCaches {

    public static final Cache<ResourceLocation, AnimatableModel> modelCache = CacheBuilder.newBuilder().expireAfterAccess(5L, TimeUnit.MINUTES).build();

    public static final Cache<ResourceLocation, AnimatableModel> animationCache = CacheBuilder.newBuilder().expireAfterAccess(5L, TimeUnit.MINUTES).build();

    public static final Cache<ResourceLocation, Entity> entityCache = CacheBuilder.newBuilder().expireAfterAccess(5L, TimeUnit.MINUTES).build();
}
