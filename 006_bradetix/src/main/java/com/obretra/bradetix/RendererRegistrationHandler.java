/*
 * Client-only listener on the mod event bus for mod id yes_steve_model that, when renderers are
 * registered, builds one shared EntityModelRenderer from a renderer context assembled out of the
 * Minecraft client's components and keeps it in a static field for getRenderer.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "yes_steve_model")
public class RendererRegistrationHandler {
    /**
     * Set only by onRegisterRenderers, so getRenderer returns null until that event has fired, and
     * a repeated event replaces the instance.
     */
    private static EntityModelRenderer renderer;

    public RendererRegistrationHandler() {
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        EntityRenderDispatcher entityDispatcher = Minecraft.m_91087_().m_91290_();
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        BlockRenderDispatcher blockDispatcher = Minecraft.m_91087_().m_91289_();
        ItemInHandRenderer itemInHandRenderer = entityDispatcher.m_234586_();
        ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();
        EntityModelSet modelSet = Minecraft.m_91087_().m_167973_();
        Font font = Minecraft.m_91087_().f_91062_;
        // The context is assembled by hand from the client's dispatchers, renderers, resource
        // manager, model set and font; the event only triggers the build and nothing is registered
        // on it.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(entityDispatcher, itemRenderer,
                blockDispatcher, itemInHandRenderer, resourceManager, modelSet, font);
        renderer = new EntityModelRenderer(context);
    }

    public static EntityModelRenderer getRenderer() {
        return renderer;
    }
}
