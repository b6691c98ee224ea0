/*
 * Caches render-thread textures by object identity. Each texture is registered under a resource
 * location, and callers get an IdentifierProvider that yields that location only once the texture
 * is uploaded. get either uploads at once or queues the work. tick, called repeatedly, drains the
 * upload queue and then the release queue within a 20 ms budget. The callback given to
 * TextureLoader.load puts a location and TTL into expiryCounters; tick counts each one down and
 * frees the location at zero. Cache values are weak references, so an entry can be collected once
 * no caller holds it.
 */
package com.obretra.bradetix;

import com.google.common.collect.Queues;
import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.Pair;
import it.unimi.dsi.fastutil.objects.ReferenceIntMutablePair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1044;
import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.apache.commons.lang3.time.StopWatch;

/**
 * 动态纹理缓存管理
 */
public class DynamicTextureCache {

    /**
     * 每次 tick 处理的时间预算（毫秒）
     */
    private static final int FRAME_BUDGET_MS = 20;

    /**
     * 纹理计数器 | 用于生成唯一 ID
     */
    private static long textureCounter = 0x0;

    /**
     * 纹理缓存映射 | 该映射表用于存储纹理缓存，键为动态纹理对象，值为对应的缓存条目
     */
    private static final IdentityHashMap<class_1044, WeakReference<CacheEntry>> cache = new IdentityHashMap<>();

    /**
     * 待上传队列 | 该队列用于存储待上传的纹理，元素为纹理和缓存条目的组合
     */
    private static final Queue<Pair<CacheEntry, class_1044>> pendingUploads = Queues.newArrayDeque();

    /**
     * 过期计数映射 | 该映射表用于存储过期计数，键为动态纹理对象，值为对应的标识符和过期计数
     */
    private static final ConcurrentHashMap<class_1044, ReferenceIntMutablePair<class_2960>> expiryCounters = new ConcurrentHashMap<>();

    /**
     * 释放队列 | 该队列用于存储待释放的纹理标识符
     */
    private static final Queue<class_2960> releaseQueue = Queues.newArrayDeque();

    /**
     * 获取纹理
     *
     * @param texture 纹理
     * @param upload  是否上传
     * @return 纹理标识符
     */
    public static IdentifierProvider get(class_1044 texture, boolean upload) {
        // Uses 200 as the TTL, which is stored on the entry and passed to TextureLoader.
        return get(texture, upload, 200);
    }

    /**
     * 获取动态纹理缓存
     *
     * @param texture 动态纹理
     * @param upload  是否上传纹理
     * @param ttl     纹理的生存时间
     * @return 返回一个 CacheEntry 对象，表示动态纹理缓存
     */
    public static IdentifierProvider get(class_1044 texture, boolean upload, int ttl) {
        // Every collection here except expiryCounters is a plain unsynchronized one, so this check
        // confines their use to the render thread.
        RenderSystem.assertOnRenderThread();
        WeakReference weakRef = cache.get(texture);
        // If the reference exists but its entry was collected, execution falls through: the stale
        // key is removed and a fresh entry is built.
        if (weakRef != null) {
            CacheEntry cacheEntry = (CacheEntry) weakRef.get();
            // A live entry is returned as is. Calling with upload=true uploads an entry that was
            // only queued. Because upload skips loaded entries, the queued pair later costs
            // nothing in tick.
            if (cacheEntry != null) {
                if (upload && !cacheEntry.loaded) {
                    upload(texture, cacheEntry);
                }
                return cacheEntry;
            }

            // 清除已释放的键
            cache.remove(texture);
        }

        // 获取或创建标识符和生命周期
        ReferenceIntMutablePair<class_2960> identToTtl = expiryCounters.remove(texture);
        // Taking the pair out of expiryCounters cancels its pending release. The texture then
        // keeps its earlier location instead of getting a new counter-based one.
        CacheEntry newEntry;

        // 如果有旧纹理，使用旧纹理创建新的 CacheEntry | 否则创建一个新的 CacheEntry
        if (identToTtl != null) {
            newEntry = new CacheEntry((class_2960) identToTtl.first(), ttl);
        } else {
            newEntry = new CacheEntry(ttl);
        }

        // 新建子纹理（如果存在） | 如果当前纹理是 CompositeTexture 实例，遍历其子纹理并加入新 CacheEntry 的子纹理列表
        if (texture instanceof MultiTextured multi) {
            // Each variant gets its own entry through a recursive get with the same upload flag
            // and TTL. The children list is created lazily with capacity 2 and stays null when
            // there are no variants.
            for (class_1044 childTexture : multi.getVariants().values()) {
                if (newEntry.children == null) {
                    newEntry.children = new ArrayList<>(2);
                }

                newEntry.children.add(get(childTexture, upload, ttl));
            }
        }

        cache.put(texture, new WeakReference(newEntry));
        // With upload=false the entry stays unloaded, and getIdentifier returns empty, until tick
        // takes it from the queue.
        if (upload) {
            upload(texture, newEntry);
        } else {
            pendingUploads.add(Pair.of(newEntry, texture));
        }

        return newEntry;
    }

    /**
     * 移除纹理缓存
     *
     * @param texture 要移除的纹理
     */
    public static void remove(class_1044 texture) {
        RenderSystem.assertOnRenderThread();
        cache.remove(texture);
    }

    /**
     * 更新过期计数器并处理过期纹理
     */
    public static void tick() {
        RenderSystem.assertOnRenderThread();
        if (!expiryCounters.isEmpty()) {
            Iterator<Map.Entry<class_1044, ReferenceIntMutablePair<class_2960>>> iterator = expiryCounters.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<class_1044, ReferenceIntMutablePair<class_2960>> entry = iterator.next();

                // 减少 TTL 计数 | 若过期则添加到释放队列
                int secondInt = entry.getValue().secondInt();
                // A counter at 0 or below is released on this tick; any other counter drops by
                // one. A TTL of 200 is therefore released on the 201st tick.
                if (secondInt <= 0) {
                    // Only the location is queued here; the texture manager frees it later in this
                    // tick or in a following one.
                    releaseQueue.add((class_2960) entry.getValue().first());
                    iterator.remove();
                } else {
                    entry.getValue().second(secondInt - 1);
                }
            }
        }

        // 开始计时 | 每轮最多20ms
        StopWatch stopWatch = StopWatch.createStarted();
        // Uploads drain first. The budget is checked after each upload, so at least one upload
        // runs per tick even if it alone takes over 20 ms. Reaching the budget here skips releases
        // for the rest of this tick.
        while (true) {
            Pair<CacheEntry, class_1044> pending = pendingUploads.poll();
            if (pending != null) {
                // 上传纹理
                upload(pending.right(), pending.left());

                // 时间超限则中断 | 若运行超过最大时间则退出
                if (stopWatch.getTime() >= FRAME_BUDGET_MS) {
                    return;
                }
            } else {
                break;
            }
        }
        class_1060 textureManager = class_310.method_1551().method_1531();
        while (true) {
            // 取出待释放的标识符 | 如果没有更多标识符可释放，退出循环
            class_2960 ident = releaseQueue.poll();
            if (ident == null) {
                return;
            }

            // 释放纹理并检查计时器
            textureManager.method_4615(ident);
            // Releases also stop at the budget and resume from the head of the queue on the next
            // tick.
            if (stopWatch.getTime() >= FRAME_BUDGET_MS) {
                return;
            }
        }
    }

    /**
     * 上传纹理并更新缓存
     *
     * @param texture  纹理对象
     * @param newEntry 新的缓存条目
     */
    private static void upload(class_1044 texture, CacheEntry newEntry) {
        // The loaded flag makes repeat calls no-ops. The texture is registered at the entry's
        // location first, then TextureLoader receives a callback that records the location and TTL
        // in expiryCounters for tick to count down.
        if (!newEntry.loaded) {
            class_310.method_1551().method_1531().method_4616(newEntry.location, texture);
            TextureLoader.load(newEntry, newEntry.location, newEntry.ttl, (identifier, ttl) -> expiryCounters.put(texture, ReferenceIntMutablePair.of(identifier, ttl)));
            newEntry.markLoaded();
        }
    }

    /**
     * 动态纹理缓存条目
     */
    private static class CacheEntry implements IdentifierProvider {
        private final class_2960 location;

        private final int ttl;

        private List<IdentifierProvider> children;

        /**
         * Volatile so that getIdentifier sees the value set by markLoaded; nothing here sets it
         * back to false.
         */
        private volatile boolean loaded;

        /**
         * Reuses a location recovered from expiryCounters; loaded starts false, so upload
         * registers the texture again.
         */
        public CacheEntry(class_2960 identifier, int i) {
            this.location = identifier;
            this.ttl = i;
        }

        CacheEntry(int i) {
            // The counter is incremented before use, so generated paths begin at textures/1.
            textureCounter++;
            this.location = class_2960.method_60655("yes_steve_model", "textures/" + textureCounter);
            this.ttl = i;
            this.loaded = false;
        }

        @Override
        public Optional<class_2960> getIdentifier() {
            if (this.loaded) {
                return Optional.of(this.location);
            }

            // 纹理加载完成前返回空
            return Optional.empty();
        }

        /**
         * 标记为已加载
         */
        public void markLoaded() {
            this.loaded = true;
        }
    }
}
