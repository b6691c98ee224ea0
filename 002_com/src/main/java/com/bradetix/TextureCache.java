/*
 * Gives render-thread code stable Identifiers for AbstractTexture objects and registers each
 * texture with the TextureManager, either at once or later from tick. acquire maps textures to
 * Entry handles through weak references. The cleanup callback set up for an uploaded Entry parks
 * its identifier in releasedTextures with a tick countdown. tick counts those down, then spends
 * one shared 20 ms budget first on deferred uploads and then on queued releases. A texture
 * acquired again before its countdown ends gets its old identifier back.
 */
package com.bradetix;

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
import net.minecraft.resources.Identifier;

import org.apache.commons.lang3.time.StopWatch;

public class TextureCache {
    /**
     * Milliseconds per tick call that deferred uploads and releases may use together.
     */
    private static final int FLUSH_BUDGET_MS = 20;
    /**
     * Suffix for generated paths; it is bumped only inside acquire, which asserts the render
     * thread.
     */
    private static long textureCounter = 0L;
    /**
     * Keyed by identity, so equal but distinct textures get separate entries; weak values mean
     * this map alone does not keep an Entry alive.
     */
    private static final IdentityHashMap<AbstractTexture, WeakReference<TextureCache.Entry>> entries = new IdentityHashMap<>();
    /**
     * Entries acquired without immediate registration, drained in FIFO order by tick.
     */
    private static final Queue<Pair<Entry, AbstractTexture>> pendingUploads = Queues.newArrayDeque();
    /**
     * Filled by the cleanup callback and read by acquire and tick; the int is the number of ticks
     * left before the identifier is released.
     */
    private static final ConcurrentHashMap<AbstractTexture, ReferenceIntMutablePair<Identifier>> releasedTextures = new ConcurrentHashMap<>();
    /**
     * Identifiers whose countdown ran out or that were displaced, waiting for tick to release
     * them.
     */
    private static final Queue<Identifier> releaseQueue = Queues.newConcurrentLinkedQueue();

    /**
     * Uses a default countdown of 200 ticks.
     */
    public static IdentifierProvider acquire(AbstractTexture texture, boolean addToTextureManager) {
        return acquire(texture, addToTextureManager, 200);
    }

    /**
     * Returns the live Entry if there is one, uploading it now when asked and not yet done.
     * Otherwise it builds a new Entry, recursively acquires the sub-textures of a ModelPbrTexture,
     * and either registers it now or queues it for tick.
     */
    public static IdentifierProvider acquire(AbstractTexture texture, boolean addToTextureManager, int lifetime) {
        RenderSystem.assertOnRenderThread();
        WeakReference<TextureCache.Entry> weak = entries.get(texture);
        if (weak != null) {
            Entry entry = weak.get();
            if (entry != null) {
                if (addToTextureManager && !entry.uploaded) {
                    upload(texture, entry);
                }

                return entry;
            }
            // The weak reference was cleared, so drop the stale mapping before building a fresh
            // Entry.
            entries.remove(texture);
        }

        // Reuse the identifier of a texture that is still waiting to be released
        ReferenceIntMutablePair<Identifier> referenceInt = releasedTextures.remove(texture);
        Entry entry;
        // Taking it out of the map also stops its countdown, so tick will not release the
        // identifier the new Entry now uses.
        if (referenceInt != null) {
            entry = new Entry(referenceInt.first(), lifetime);
        } else {
            entry = new Entry(lifetime);
        }

        // Each sub-texture gets its own Entry with the same upload mode and lifetime; the children
        // list holds them strongly, tying their lifetime to this Entry.
        if (texture instanceof ModelPbrTexture source) {
            for (AbstractTexture value : source.getTextures().values()) {
                if (entry.children == null) {
                    entry.children = new ArrayList<>(2);
                }
                entry.children.add(acquire(value, addToTextureManager, lifetime));
            }
        }
        entries.put(texture, new WeakReference<>(entry));
        
        if (addToTextureManager) {
            upload(texture, entry);
        } else{
            // Until tick uploads it, getIdentifier on the returned Entry yields empty.
            pendingUploads.add(Pair.of(entry, texture));
        }
        return entry;
    }

    /**
     * Drops only the mapping; the Entry and any registration stay, and a later acquire builds a
     * new Entry.
     */
    public static void remove(AbstractTexture texture) {
        RenderSystem.assertOnRenderThread();
        entries.remove(texture);
    }

    /**
     * Countdowns always advance by one per call; uploads and releases stop once the budget is
     * spent.
     */
    public static void tick() {
        RenderSystem.assertOnRenderThread();
        // Count down released textures; expired ones are queued for release
        if (!releasedTextures.isEmpty()) {
            Iterator<Map.Entry<AbstractTexture, ReferenceIntMutablePair<Identifier>>> iter = releasedTextures.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<AbstractTexture, ReferenceIntMutablePair<Identifier>> next = iter.next();
                int ticks = next.getValue().secondInt();
                // A countdown of 200 reaches 0 after 200 calls and is queued on the 201st.
                if (ticks <= 0) {
                    releaseQueue.add(next.getValue().first());
                    iter.remove();
                } else {
                    next.getValue().second(ticks - 1);
                }
            }
        }

        // Pending uploads and releases share one time budget per tick
        StopWatch stopWatch = StopWatch.createStarted();
        while (true) {
            Pair<Entry, AbstractTexture> textureEntry = pendingUploads.poll();
            if (textureEntry == null) {
                break;
            }
            upload(textureEntry.right(), textureEntry.left());
            // The budget is checked after each upload, so each call does at least one upload when
            // any are queued. If uploads use up the budget, no releases happen that call.
            if (stopWatch.getTime() >= FLUSH_BUDGET_MS) {
                return;
            }
        }

        TextureManager textureManager = Minecraft.getInstance().getTextureManager();
        while (true) {
            Identifier identifier = releaseQueue.poll();
            if (identifier == null) {
                return;
            }
            textureManager.release(identifier);
            // Leftover releases wait for the next call.
            if (stopWatch.getTime() >= FLUSH_BUDGET_MS) {
                break;
            }
        }
    }

    /**
     * Does nothing for an Entry already uploaded, so acquire and tick can both reach it safely.
     */
    private static void upload(AbstractTexture texture, Entry entry) {
        if (!entry.uploaded) {
            if (texture instanceof DynamicTexture dynamicTexture) {
                dynamicTexture.upload();
            }
            Minecraft.getInstance().getTextureManager().register(entry.location, texture);
            // The callback receives the identifier and lifetime and parks them under this texture.
            // If a different identifier was already parked for the same texture, that older one is
            // queued for release at once instead of being overwritten.
            ObjectCleanerUtil.registerCleanup(entry, entry.location, entry.lifetime, (loc, lifetime) -> {
                ReferenceIntMutablePair<Identifier> previous = releasedTextures.put(texture, ReferenceIntMutablePair.of(loc, lifetime));
                if (previous != null && !previous.first().equals(loc)) {
                    releaseQueue.add(previous.first());
                }
            });
            // Set last so getIdentifier never hands out an identifier before it is registered.
            entry.markUploaded();
        }
    }

    /**
     * Handle returned to callers; its lifetime is the countdown given to the cleanup callback.
     */
    private static class Entry implements IdentifierProvider {
        private final Identifier location;
        private final int lifetime;
        private List<IdentifierProvider> children;
        /**
         * Volatile, so a set made by markUploaded is visible to getIdentifier on any thread.
         */
        private volatile boolean uploaded;

        public Entry(Identifier location, int lifetime) {
            this.location = location;
            this.lifetime = lifetime;
        }

        Entry(int lifetime){
            // Pre-increment makes the first generated path end in 1, the next in 2, and so on.
            this.location = Identifier.fromNamespaceAndPath("yes_steve_model", "textures/" + (textureCounter += 1L));
            this.lifetime = lifetime;
            uploaded = false;
        }

        @Override
        public Optional<Identifier> getIdentifier() {
            return uploaded ? Optional.of(location) : Optional.empty();
        }

        public void markUploaded() {
            uploaded = true;
        }
    }
}
