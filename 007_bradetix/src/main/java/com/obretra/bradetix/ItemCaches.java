/*
 * Gives each thread its own reusable item set and tag list, each created lazily with capacity 16
 * on first get.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ItemCaches {
    /**
     * Reference collections compare items by identity, not by equals.
     */
    public static final ThreadLocal<ReferenceOpenHashSet<Item>> ITEM_SET_CACHE = ThreadLocal.withInitial(() -> new ReferenceOpenHashSet(16));
    public static final ThreadLocal<ReferenceArrayList<TagKey<Item>>> TAG_LIST_CACHE = ThreadLocal.withInitial(() -> new ReferenceArrayList(16));
}
