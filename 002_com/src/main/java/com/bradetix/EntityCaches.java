/*
 * Two process-wide Guava caches keyed by Identifier, one holding entities and one holding block
 * entities. An entry is evicted five minutes after it was last read or written.
 */
package com.bradetix;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class EntityCaches {
    public static final Cache<Identifier, Entity> entityCache = CacheBuilder.newBuilder().expireAfterAccess(5, TimeUnit.MINUTES).build();

    public static final Cache<Identifier, BlockEntity> blockEntityCache = CacheBuilder.newBuilder().expireAfterAccess(5, TimeUnit.MINUTES).build();
}
