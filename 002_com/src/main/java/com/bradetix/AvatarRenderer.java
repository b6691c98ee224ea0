/*
 * Renders player avatars through a shared living-entity renderer base, stacking held-item, elytra,
 * shoulder-parrot and head-item layers. Each frame's texture comes from a per-render-state cache.
 * The vanilla hooks createRenderState and getTextureLocation both delegate to typed helpers, so
 * every render state this renderer handles is expected to be an AvatarRenderState.
 */
package com.bradetix;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.NonNull;

public class AvatarRenderer extends AbstractCustomLivingRenderer<Player, AvatarRenderState, RenderTransform> {
    public AvatarRenderer(EntityRendererProvider.Context context) {
        super(context);
        addLayer(new HeldItemLayer());
        addLayer(new ElytraWingLayer(context));
        addLayer(new ShoulderParrotLayer(context));
        addLayer(new HeadItemLayer(context));
    }

    public @NonNull AvatarRenderState newRenderState() {
        return new AvatarRenderState();
    }

    public @NonNull Identifier resolveTexture(@NonNull AvatarRenderState renderState) {
        EntityRenderContext dataContext = EntityRenderDataCache.getRenderState(renderState);
        // When the cache holds no context for this render state, the missing-texture sprite is
        // returned instead of null so rendering can continue.
        return dataContext == null ? MissingTextureAtlasSprite.getLocation() : dataContext.getRenderer().texture;
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull LivingEntityRenderState renderState) {
        // The cast throws if another LivingEntityRenderState subtype arrives, which is why
        // createRenderState only ever produces AvatarRenderState.
        return resolveTexture((AvatarRenderState) renderState);
    }

    @Override
    public @NonNull EntityRenderState createRenderState() {
        return newRenderState();
    }
}
