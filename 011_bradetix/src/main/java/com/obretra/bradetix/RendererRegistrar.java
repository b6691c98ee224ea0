/*
 * During renderer registration on the mod bus, builds an EntityRendererProvider.Context from the
 * running client's dispatchers, resource manager, model set and font. It uses that context to
 * create one player model renderer and one projectile renderer. Both are kept in static fields and
 * handed out through getters, which PlayerRenderHandler uses when drawing players. Until the event
 * fires, both getters return null.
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

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class RendererRegistrar {
    /**
     * Holds the player model renderer that PlayerRenderHandler draws with.
     */
    private static Forge120PlayerModelRenderer handRenderer;

    /**
     * Holds the ProjectileRenderer returned by getArmorRenderer.
     */
    private static ProjectileRenderer armorRenderer;

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers registerRenderers) {
        EntityRenderDispatcher entityRenderDispatcher = Minecraft.m_91087_().m_91290_();
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        BlockRenderDispatcher blockRenderDispatcher = Minecraft.m_91087_().m_91289_();
        ItemInHandRenderer itemInHandRenderer = entityRenderDispatcher.m_234586_();
        ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();
        EntityModelSet entityModels = Minecraft.m_91087_().m_167973_();
        Font font = Minecraft.m_91087_().f_91062_;
        // Assembled from the client singleton, not from the event argument, so every part is
        // whatever the client holds at that moment.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(entityRenderDispatcher, itemRenderer, blockRenderDispatcher, itemInHandRenderer, resourceManager, entityModels, font);
        // Runs before either renderer is constructed, so both receive a context that has already
        // had this call applied with the resource manager.
        context.m_174027_().m_6213_(resourceManager);
        // Each registration event replaces both stored renderers.
        handRenderer = new Forge120PlayerModelRenderer(context);
        armorRenderer = new ProjectileRenderer(context);
    }

    public static Forge120PlayerModelRenderer getHandRenderer() {
        return handRenderer;
    }

    public static ProjectileRenderer getArmorRenderer() {
        return armorRenderer;
    }
}
