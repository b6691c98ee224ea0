/*
 * Gives each thread its own reusable item set and item tag list, each starting at capacity 16.
 * Nothing here clears them, so contents left on a thread stay there for the next user on that
 * thread.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import net.minecraft.class_1792;
import net.minecraft.class_6862;

public class ThreadLocalCache {

    public static final ThreadLocal<ReferenceOpenHashSet<class_1792>> itemSetCache = ThreadLocal.withInitial(() -> new ReferenceOpenHashSet<>(16));

    public static final ThreadLocal<ReferenceArrayList<class_6862<class_1792>>> tagListCache = ThreadLocal.withInitial(() -> new ReferenceArrayList<>(16));

}
