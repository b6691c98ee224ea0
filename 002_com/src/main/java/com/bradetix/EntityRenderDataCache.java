/*
 * Attaches each renderer's lazily built render data to the entity render states it extracts, and
 * tracks renderers across frames. Two weak maps serve as sets keyed by renderer: track fills the
 * active set, extract and renderTracked move renderers into the pending set, and flipBuffers swaps
 * the two. Fences pair the store in extract with the reads in getRenderState and release.
 */
package com.bradetix;

import java.lang.invoke.VarHandle;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;

/**
 * Tracks renderers between frames and attaches their render data to entity
 * render states.
 */
public class EntityRenderDataCache {
    private static final ContextKey<LazyValue> renderDataKey = new ContextKey<>(Identifier.fromNamespaceAndPath("yes_steve_model", "data"));
    private static final Object PRESENT = new Object();
    private static WeakHashMap<AbstractEntityRenderer<?>, Object> activeEntities = new WeakHashMap<>(64);
    private static WeakHashMap<AbstractEntityRenderer<?>, Object> pendingEntities = new WeakHashMap<>(64);

    public static void track(AbstractEntityRenderer<?> renderer) {
        activeEntities.put(renderer, PRESENT);
    }

    public static LazyValue extract(AbstractEntityRenderer<?> renderer, EntityRenderState state) {
        // Tries a context built with true first and falls back to one built with false when the
        // renderer rejects it.
        RenderContext renderState = PreviewRenderer.createRenderState(true);
        if(!renderer.canRender(renderState)) {
            renderState = PreviewRenderer.createRenderState(false);
        }
        LazyValue renderData = renderer.createRenderTask(state, renderState);
        // An inactive context cancels the task, and a visible renderer still in the active set
        // moves to pending, so renderTracked no longer visits it this frame.
        if(!renderState.isActive()) {
            renderer.cancelRenderTask();
            if(renderState.isVisible() && activeEntities.remove(renderer) != null) {
                pendingEntities.put(renderer, PRESENT);
            }
        }
        state.setRenderData(renderDataKey, renderData);
        // Release fence so the data stored above is visible to a thread that reads it after the
        // acquire fence in getRenderState or release.
        VarHandle.releaseFence();
        return renderData;
    }

    public static EntityRenderContext<?> getRenderState(EntityRenderState renderState) {
        VarHandle.acquireFence();
        LazyValue renderData = renderState.getRenderData(renderDataKey);
        if(renderData != null) {
            return renderData.get();
        }
        return null;
    }

    public static boolean release(EntityRenderState renderState) {
        VarHandle.acquireFence();
        LazyValue renderData = renderState.getRenderData(renderDataKey);
        if(renderData != null) {
            // Resets the attached value and returns true; false means the state carries no render
            // data.
            renderData.reset();
            return true;
        }
        return false;
    }

    public static void renderTracked(float partialTick) {
        PreviewRenderer.setShowNameTag(true);
        EntityRenderDispatcher entityRenderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        // Only renderers in the same level are handled: those that should animate are extracted
        // again with the given partial tick, and all of them join the pending set.
        for(AbstractEntityRenderer<?> renderer : activeEntities.keySet()) {
            if(renderer.isInSameLevel()) {
                if(renderer.shouldAnimate()) {
                    entityRenderDispatcher.extractEntity(renderer.getEntity(), partialTick);
                }
                pendingEntities.put(renderer, PRESENT);
            }
        }
        activeEntities.clear();
        PreviewRenderer.setShowNameTag(false);
    }

    /**
     * Extracts any renderers still tracked, notifies the pending ones that the
     * frame ended, then swaps the active and pending sets.
     */
    public static void flipBuffers() {
        if(!activeEntities.isEmpty()) {
            renderTracked(Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(true));
        }
        for(AbstractEntityRenderer<?> renderer : pendingEntities.keySet()) {
            renderer.cancelRenderTask();
        }
        // Clearing first means the set that becomes pending for the next frame starts empty.
        activeEntities.clear();
        WeakHashMap<AbstractEntityRenderer<?>, Object> temp = pendingEntities;
        pendingEntities = activeEntities;
        activeEntities = temp;
    }
}
