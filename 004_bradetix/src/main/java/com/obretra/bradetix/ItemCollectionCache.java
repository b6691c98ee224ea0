/*
 * Gives each thread its own reusable identity-based item set and item-tag list, each created with
 * capacity 16 on first get; contents persist on that thread between uses.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import net.minecraft.class_1792;
import net.minecraft.class_6862;

/**
 * 物品集合缓存类，用于管理线程本地的集合对象
 * 每个线程持有各自的缓存实例
 */
public class ItemCollectionCache {
    public static final ThreadLocal<ReferenceOpenHashSet<class_1792>> itemSetCache = ThreadLocal.withInitial(() -> new ReferenceOpenHashSet(16));
    public static final ThreadLocal<ReferenceArrayList<class_6862<class_1792>>> itemTagListCache = ThreadLocal.withInitial(() -> new ReferenceArrayList(16));
}
