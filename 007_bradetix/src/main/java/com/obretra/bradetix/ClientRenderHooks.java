/*
 * Holds four client renderer instances that are built together from one shared
 * EntityRendererProvider.Context. When BradeTix is available they are rebuilt on every client
 * resource reload through a registered listener. Before the first reload, or when no listener was
 * added, each getter builds all four on demand. Because initRenderers always replaces every field,
 * a getter that finds its own field null also refreshes the other three.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientRenderHooks {
    /**
     * Each of these four fields stays null until initRenderers first runs, and every later run
     * replaces it.
     */
    private static PlayerModelRenderer entityRenderers;

    private static ProjectileRenderer itemRenderers;

    private static FirstPersonArmRenderer blockRenderers;

    private static EntityModelRenderer handRenderers;

    /**
     * Gathers the live client renderers, model set and font into a new Context bound to the given
     * resource manager, so the renderers see the reloaded resources; the compat hook receives the
     * new PlayerModelRenderer on every run.
     */
    private static void initRenderers(ResourceManager resourceManager) {
        EntityRenderDispatcher entityRenderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        ItemRenderer itemRenderer = Minecraft.getInstance().getItemRenderer();
        BlockRenderDispatcher blockRenderDispatcher = Minecraft.getInstance().getBlockRenderer();
        ItemInHandRenderer itemInHandRenderer = entityRenderDispatcher.getItemInHandRenderer();
        EntityModelSet entityModels = Minecraft.getInstance().getEntityModels();
        Font font = Minecraft.getInstance().font;
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(entityRenderDispatcher, itemRenderer, blockRenderDispatcher, itemInHandRenderer, resourceManager, entityModels, font);
        entityRenderers = new PlayerModelRenderer(context);
        itemRenderers = new ProjectileRenderer(context);
        blockRenderers = new FirstPersonArmRenderer();
        handRenderers = new EntityModelRenderer(context);
        SophisticatedBackpacksCompat.registerCompat(entityRenderers);
    }

    @SubscribeEvent
    public static void onAddReloadListeners(RegisterClientReloadListenersEvent addReloadListenerEvent) {
        // When BradeTix is unavailable no reload listener is added, but the getters below
        // still build the renderers lazily on first use.
        if (!BradeTix.isAvailable()) {
            return;
        }
        // The cast makes the method reference a ResourceManagerReloadListener, whose
        // onResourceManagerReload passes the reloaded manager straight to initRenderers.
        addReloadListenerEvent.registerReloadListener((ResourceManagerReloadListener) ClientRenderHooks::initRenderers);
    }

    public static PlayerModelRenderer getEntityRenderers() {
        if (entityRenderers == null) {
            // Uses the client's current resource manager when no reload has run yet.
            initRenderers(Minecraft.getInstance().getResourceManager());
        }
        return entityRenderers;
    }

    public static ProjectileRenderer getItemRenderers() {
        if (itemRenderers == null) {
            initRenderers(Minecraft.getInstance().getResourceManager());
        }
        return itemRenderers;
    }

    public static FirstPersonArmRenderer getBlockRenderers() {
        if (blockRenderers == null) {
            initRenderers(Minecraft.getInstance().getResourceManager());
        }
        return blockRenderers;
    }

    public static EntityModelRenderer getHandRenderers() {
        if (handRenderers == null) {
            initRenderers(Minecraft.getInstance().getResourceManager());
        }
        return handRenderers;
    }
}
