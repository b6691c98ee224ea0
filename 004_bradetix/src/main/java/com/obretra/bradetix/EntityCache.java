/*
 * Keeps a client-only shared cache from class_2960 keys to class_1297 entities; an entry is
 * dropped after five minutes without being read or written.
 */
package com.obretra.bradetix;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public final class EntityCache {
    public static final Cache<class_2960, class_1297> entityCache = CacheBuilder.newBuilder()
            .expireAfterAccess(5, TimeUnit.MINUTES)
            .build();
}
