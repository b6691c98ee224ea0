/*
 * Holds three shared client-side Guava caches keyed by resource location: two store CachedModel
 * values and one stores Entity instances.
 */
package com.obretra.bradetix;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ModelCacheRegistry {
    public static final Cache<ResourceLocation, CachedModel> modelCache;
    public static final Cache<ResourceLocation, CachedModel> previewCache;
    public static final Cache<ResourceLocation, Entity> entityCache;

    static {
        // Each entry expires five minutes after its last read or write and no size limit is set,
        // so callers must be ready to rebuild an entry that has vanished.
        modelCache = CacheBuilder.newBuilder().expireAfterAccess(5L, TimeUnit.MINUTES).build();
        previewCache = CacheBuilder.newBuilder().expireAfterAccess(5L, TimeUnit.MINUTES).build();
        entityCache = CacheBuilder.newBuilder().expireAfterAccess(5L, TimeUnit.MINUTES).build();
    }
}
