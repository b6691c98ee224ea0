/*
 * Keeps weak references to every registered renderer and, on each tick, drops those whose renderer
 * was garbage collected or whose entity is no longer valid. It then updates the rest and starts
 * asynchronous rendering for those that ask for it and are not hidden by the config. Started
 * renderers are queued in activeAnimations, which renderActive waits on and then empties. Each
 * tick call is therefore meant to be followed by renderActive, or the queue keeps growing. Both
 * lists are plain static fields with no locking.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectListIterator;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;

public class AnimationTicker {

    /**
     * Weak references let a renderer be collected without being unregistered; cleared entries are
     * removed lazily the next time tick walks the list.
     */
    private static final ReferenceArrayList<WeakReference<AbstractYsmEntityRenderer<?>>> weakAnimations = new ReferenceArrayList<>(64);

    /**
     * Filled by tick and emptied by renderActive, so it holds only renderers started since the
     * last renderActive call.
     */
    private static final ReferenceArrayList<AbstractYsmEntityRenderer<?>> activeAnimations = new ReferenceArrayList<>(16);

    public static void register(AbstractYsmEntityRenderer<?> renderer) {
        weakAnimations.add(new WeakReference<>(renderer));
    }

    public static void tick(float partialTicks) {
        // Without a local player nothing is updated or started, and stale entries stay in the weak
        // list until a later tick.
        if (Minecraft.getInstance().player == null) {
            return;
        }
        for (ObjectListIterator<WeakReference<AbstractYsmEntityRenderer<?>>> it = weakAnimations.iterator(); it.hasNext(); ) {
            WeakReference<AbstractYsmEntityRenderer<?>> weakRef = it.next();
            AbstractYsmEntityRenderer<?> renderer = weakRef.get();
            if (renderer == null) {
                it.remove();
            } else if (!renderer.isEntityValid()) {
                it.remove();
            } else {
                // Runs for every live renderer with a valid entity, even one that is then skipped
                // for async rendering.
                renderer.updateOncePerTick();
                // Async rendering needs all three conditions: async enabled, a refresh requested
                // and shouldAnimate true.
                if (!renderer.isAsyncEnabled() || !renderer.isRefreshRequested() || !renderer.shouldAnimate()) {
                    continue;
                }
                // Entity kinds switched off in the config are not rendered asynchronously
                Entity entity = renderer.getEntity();
                if (entity instanceof AbstractClientPlayer) {
                    if (entity instanceof LocalPlayer) {
                        if (ConfigHolder2.hideLocalPlayer.get()) {
                            continue;
                        }
                    } else if (ConfigHolder2.hideOtherPlayer.get()) {
                        continue;
                    }
                } else if (entity instanceof Projectile) {
                    if (ConfigHolder2.hideProjectile.get()) {
                        continue;
                    }
                } else if (ConfigHolder2.hideEntity.get()) {
                    continue;
                }
                renderer.startAsyncRender(partialTicks);
                // Queued so renderActive can wait on the frame that was just started.
                activeAnimations.add(renderer);
            }
        }
    }

    public static void renderActive() {
        Iterator<AbstractYsmEntityRenderer<?>> iterator = activeAnimations.iterator();
        while (iterator.hasNext()) {
            AbstractYsmEntityRenderer<?> renderer = iterator.next();
            try {
                renderer.awaitPendingFrame();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        activeAnimations.clear();
    }
}
