/*
 * Gives each AbstractTexture a generated resource location and registers it with the game's
 * texture manager, either at once or through a queue that tick drains under a time budget. Entries
 * are held weakly and keyed by texture identity. When CleanupRegistry calls back for a registered
 * entry, its location moves into locationCounts with a countdown, and tick queues it for release
 * once the countdown runs out. A getOrCreate for the same texture before then reclaims that
 * location instead of generating a new one.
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

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.time.StopWatch;

/**
 * 纹理缓存管理器
 * 负责纹理资源的创建、缓存、注册和清理
 */
public class TextureCache {
    /**
     * 帧耗时预算 : 20 毫秒，用于控制纹理注册时的耗时，避免阻塞渲染
     */
    private static final int FRAME_BUDGET_MS = 20;

    /**
     * 纹理计数器，用于生成唯一的纹理位置标识
     */
    private static long textureCounter = 0;

    /**
     * 纹理实例映射表，以 AbstractTexture 实例为键，TextureEntry 的弱引用为值
     *
     * <p>使用弱引用，当纹理条目不再被引用时可被回收
     */
    private static final IdentityHashMap<AbstractTexture, WeakReference<TextureEntry>> entries = new IdentityHashMap<>();

    /**
     * 待注册的纹理队列，存储纹理引用和纹理实例
     */
    private static final Queue<Pair<TextureEntry, AbstractTexture>> pendingRegistrations = Queues.newArrayDeque();

    /**
     * 纹理位置倒计时表，以纹理实例为键，记录位置和释放前剩余的等待次数
     */
    private static final ConcurrentHashMap<AbstractTexture, ReferenceIntMutablePair<ResourceLocation>> locationCounts = new ConcurrentHashMap<>();

    /**
     * 待释放的纹理位置队列，用于清理不再使用的纹理
     */
    private static final Queue<ResourceLocation> releaseQueue = Queues.newConcurrentLinkedQueue();

    /**
     * 获取或创建纹理引用
     *
     * <p>检查缓存中是否存在该纹理的引用，如果存在则返回，否则创建新的引用
     *
     * <p>当 instant 参数为 true 时立即注册纹理，否则将纹理加入待注册
     *
     * <p>队列，由 tick 批量注册以控制帧耗时
     * @param texture 纹理实例
     * @param instant 是否立即注册纹理
     * @return 纹理引用实例，包含纹理的位置信息和状态管理
     */
    public static TextureReference getOrCreate(AbstractTexture texture, boolean instant) {
        // Uses a lifetime of 200, which register passes on to CleanupRegistry.
        return getOrCreate(texture, instant, 200);
    }

    /**
     * 获取或创建纹理引用
     *
     * <p>检查缓存中是否存在该纹理的引用，如果存在则返回，否则创建新的引用
     *
     * <p>当 instant 参数为 true 时立即注册纹理，否则将纹理加入待注册
     *
     * <p>队列，由 tick 批量注册以控制帧耗时
     *
     * <p>同时递归处理纹理提供者中的子纹理，确保所有依赖纹理都被正确管理
     * @param texture  纹理实例，可能是 TextureProvider 类型
     * @param instant  是否立即注册纹理，true 表示立即注册，false 表示加入待注册队列
     * @param lifetime 纹理引用的生命周期，单位为刻
     * @return 纹理引用实例，包含纹理的位置信息和状态管理
     */
    public static TextureReference getOrCreate(AbstractTexture texture, boolean instant, int lifetime) {
        // Every map and queue here except locationCounts and releaseQueue is a plain collection, so
        // all access must stay on the render thread.
        RenderSystem.assertOnRenderThread();
        WeakReference<TextureEntry> reference = entries.get(texture);
        if (reference != null) {
            TextureEntry entry = reference.get();
            if (entry != null) {
                // An entry may still be waiting in pendingRegistrations. It is registered now, and
                // when tick later polls it, register finds it already registered and does
                // nothing.
                if (instant && !entry.registered) {
                    register(texture, entry);
                }
                return entry;
            }
            entries.remove(texture);
        }
        // A location still counting down is taken out of locationCounts, so tick will not release
        // it, and the new entry reuses it. The entry starts unregistered, so register binds the
        // texture to it again.
        ReferenceIntMutablePair<ResourceLocation> remove = locationCounts.remove(texture);
        TextureEntry usageEntry;
        if (remove != null) {
            usageEntry = new TextureEntry(remove.first(), lifetime);
        } else {
            usageEntry = new TextureEntry(lifetime);
        }
        // Sub-textures get entries with the same instant flag and lifetime. Holding them in
        // children keeps those weakly mapped entries alive for as long as the parent entry lives.
        if (texture instanceof TextureProvider textureProvider) {
            for (AbstractTexture abstractTexture : textureProvider.getTextures().values()) {
                if (usageEntry.children == null) {
                    usageEntry.children = new ArrayList<>(2);
                }
                usageEntry.children.add(getOrCreate(abstractTexture, instant, lifetime));
            }
        }
        // The map holds the entry only weakly, so the caller must keep the returned reference.
        // Otherwise it can be collected, and the next call builds a new entry.
        entries.put(texture, new WeakReference<>(usageEntry));
        if (instant) {
            register(texture, usageEntry);
        } else {
            pendingRegistrations.add(Pair.of(usageEntry, texture));
        }
        return usageEntry;
    }

    /**
     * 注销纹理实例，从缓存中移除该纹理的引用
     * @param texture 需要注销的纹理实例
     */
    public static void unregister(AbstractTexture texture) {
        RenderSystem.assertOnRenderThread();
        entries.remove(texture);
    }

    /**
     * 周期处理方法
     *
     * <p>处理释放倒计时递减和纹理资源释放，以及批量注册纹理
     *
     * <p>控制帧耗时以避免阻塞渲染线程，优先处理纹理注册，再处理纹理释放
     */
    public static void tick() {
        RenderSystem.assertOnRenderThread();
        // Each tick subtracts one from every countdown, and a count already at 0 or below is
        // removed and its location queued for release. Example: a count of 2 goes 2→1, then 1→0,
        // and is released on the third tick.
        if (!locationCounts.isEmpty()) {
            Iterator<Map.Entry<AbstractTexture, ReferenceIntMutablePair<ResourceLocation>>> iterator = locationCounts.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<AbstractTexture, ReferenceIntMutablePair<ResourceLocation>> next = iterator.next();
                int secondInt = next.getValue().secondInt();
                if (secondInt <= 0) {
                    releaseQueue.add(next.getValue().first());
                    iterator.remove();
                } else {
                    next.getValue().second(secondInt - 1);
                }
            }
        }
        // One stopwatch covers both loops. Once 20 ms have passed after a registration, the method
        // returns, leaving the remaining registrations and all releases for a later tick.
        StopWatch timer = StopWatch.createStarted();
        while (true) {
            Pair<TextureEntry, AbstractTexture> pair = pendingRegistrations.poll();
            if (pair == null) {
                break;
            }
            register(pair.right(), pair.left());
            if (timer.getTime() >= FRAME_BUDGET_MS) {
                return;
            }
        }
        TextureManager textureManager = Minecraft.getInstance().getTextureManager();
        // The budget is checked only after a release, so at least one queued location is released
        // whenever the registration loop finished within budget.
        do {
            ResourceLocation resourceLocation = releaseQueue.poll();
            if (resourceLocation == null) {
                return;
            }
            textureManager.release(resourceLocation);
        } while (timer.getTime() < 20);
    }

    /**
     * 实际执行纹理注册的方法
     *
     * <p>将纹理注册到游戏纹理管理器中，并设置相关的清理回调
     *
     * <p>标记纹理引用为已注册状态
     * @param texture       纹理实例
     * @param textureEntry  纹理引用实例
     */
    private static void register(AbstractTexture texture, TextureEntry textureEntry) {
        if (!textureEntry.registered) {
            Minecraft.getInstance().getTextureManager().register(textureEntry.location, texture);
            // The callback records the location with the count CleanupRegistry supplies. The map
            // keeps only one location per texture, so a different location already pending for
            // this texture is queued for release at once.
            CleanupRegistry.registerCleanup(textureEntry, textureEntry.location, textureEntry.lifetime, (location, integer) -> {
                ReferenceIntMutablePair<ResourceLocation> previous = locationCounts.put(texture, ReferenceIntMutablePair.of(location, integer));
                if (previous != null && !previous.first().equals(location)) {
                    releaseQueue.add(previous.first());
                }
            });
            // The entry is flagged only after the texture manager holds the texture, so
            // getLocation never exposes an unregistered location.
            textureEntry.markRegistered();
        }
    }

    /**
     * 纹理引用实现类，封装纹理的基本信息和状态管理
     *
     * <p>维护纹理的位置标识、生命周期和注册状态
     *
     * <p>支持嵌套管理子纹理引用
     */
    private static class TextureEntry implements TextureReference {
        private final ResourceLocation location;
        private final int lifetime;
        private List<TextureReference> children;
        private volatile boolean registered;

        /**
         * Used to revive a location, with registered left false so register registers it again.
         */
        public TextureEntry(ResourceLocation location, int lifetime) {
            this.location = location;
            this.lifetime = lifetime;
        }

        TextureEntry(int lifetime) {
            // Every fresh entry takes the next counter value, so generated locations differ. The
            // counter is a plain static that is changed only from getOrCreate on the render
            // thread.
            this.location = ResourceLocation.fromNamespaceAndPath("yes_steve_model", "textures/" + (textureCounter += 1L));
            this.lifetime = lifetime;
            this.registered = false;
        }

        @Override
        public Optional<ResourceLocation> getLocation() {
            // A queued entry reports no location until tick or an instant getOrCreate has
            // registered it.
            return this.registered ? Optional.of(this.location) : Optional.empty();
        }

        public void markRegistered() {
            this.registered = true;
        }
    }
}
