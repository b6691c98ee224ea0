/*
 * Runs a callback on an entity by its id once the client level has that entity. whenEntityLoaded
 * tries at once on the client's task queue; if the entity is not there yet, it parks the callback
 * in a per-id cache. runCallbacks later runs and discards everything parked for that entity.
 * Entries expire 30 seconds after last access, which drops callbacks whose entity never arrives.
 */
package com.obretra.bradetix;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_638;

public class EntityCallbackRegistry {
    // 按实体id缓存待执行的回调列表
    private static final Cache<Integer, List<Consumer<class_1297>>> pendingCallbacks = CacheBuilder.newBuilder().expireAfterAccess(30L, TimeUnit.SECONDS).build();


    public static void runCallbacks(class_1297 pEntity, class_638 level) {
        List<Consumer<class_1297>> consumers = pendingCallbacks.getIfPresent(pEntity.method_5628());
        if (consumers != null) {
            for (Consumer<class_1297> consumer : consumers) {
                consumer.accept(pEntity);
            }
        }
        // Invalidation happens even when nothing was pending, so a later call never runs the same
        // parked callbacks again.
        pendingCallbacks.invalidate(pEntity.method_5628());
    }

    public static void whenEntityLoaded(int pEntityId, Consumer<class_1297> pListener) {
        class_310.method_1551().execute(() -> {
            class_638 level = class_310.method_1551().field_1687;
            // When no level is loaded, the listener is neither run nor parked.
            if (level != null) {
                class_1297 pEntity = level.method_8469(pEntityId);
                if (pEntity != null) {
                    pListener.accept(pEntity);
                    return;
                }
                deferCallback(pEntityId, pListener);
            }
        });
    }

    private static void deferCallback(int pEntityId, Consumer<class_1297> pListener) {
        List<Consumer<class_1297>> callbacks = EntityCallbackRegistry.pendingCallbacks.getIfPresent(pEntityId);
        if (callbacks == null) {
            // 创建初始容量为3的列表
            callbacks = new ArrayList<>(3);
            EntityCallbackRegistry.pendingCallbacks.put(pEntityId, callbacks);
        }
        callbacks.add(pListener);
    }
}
