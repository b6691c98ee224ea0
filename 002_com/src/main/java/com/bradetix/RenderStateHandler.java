/*
 * Registers one render-state modifier for every entity renderer; it copies cached model data into
 * the render state. The data source depends on the entity type: player, projectile or anything
 * else.
 */
package com.bradetix;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class RenderStateHandler {
    @SubscribeEvent
    public static void onRegisterRenderState(RegisterRenderStateModifiersEvent event) {
        // The raw Class cast lets a single modifier cover the generic EntityRenderer base type.
        event.registerEntityModifier((Class) EntityRenderer.class, RenderStateHandler::applyRenderState);
    }

    private static void applyRenderState(Entity entity, EntityRenderState renderState) {
        // Nothing is copied while PreviewRenderer reports an extraction in progress.
        if (PreviewRenderer.isExtracting()) return;
        if (entity instanceof Player player) {
            // Each branch only extracts when its lookup returns a value; an empty Optional leaves
            // the render state untouched.
            PlayerModelData.fromPlayer(player).ifPresent(data -> EntityRenderDataCache.extract(data, renderState));
        } else if (entity instanceof Projectile projectile) {
            VariableStore.get(projectile).ifPresent(data -> EntityRenderDataCache.extract(data, renderState));
        } else {
            MorphState.fromEntity(entity).ifPresent(data -> EntityRenderDataCache.extract(data, renderState));
        }
    }
}
