package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Nothing here clears these collections, so entries one caller leaves behind remain for the next
 * use on that thread.
 */
public class ReusableCollections {
    // Per-thread scratch collections, reused to avoid allocating new ones on each call
    public static final ThreadLocal<ReferenceOpenHashSet<Item>> itemSetCache = ThreadLocal.withInitial(() -> new ReferenceOpenHashSet<>(16));
    public static final ThreadLocal<ReferenceArrayList<TagKey<Item>>> tagListCache = ThreadLocal.withInitial(() -> new ReferenceArrayList<>(16));
}
