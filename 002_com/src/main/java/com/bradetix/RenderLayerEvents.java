/*
 * Holds one shared player renderer and one arm renderer, created on the first getInstance call
 * from the running client's dispatcher, item and block renderers, resources, entity models and
 * font. render and renderArm simply hand their arguments to those two renderers. The first call
 * must come after the client has built those parts, since the renderer context captures them at
 * that moment.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.HumanoidArm;

/**
 * The client's model renderers of the player, built once from the game's renderer context: the
 * player renderer (the model in first person) and the first-person arm renderer.
 */
public final class RenderLayerEvents {
    /**
     * Null until the first getInstance call. Nothing in this class resets it, so the same
     * renderers are reused from then on.
     */
    private static RenderLayerEvents instance;
    private final AvatarRenderer playerRenderer;
    /**
     * The arm renderer takes no renderer context, so it is built together with the field.
     */
    private final PlayerArmRenderer armRenderer = new PlayerArmRenderer();

    private RenderLayerEvents(EntityRendererProvider.Context context) {
        this.playerRenderer = new AvatarRenderer(context);
    }

    public static RenderLayerEvents getInstance() {
        // Lazy creation defers reading the client's renderers until a model is first drawn.
        if (instance == null) {
            Minecraft mc = Minecraft.getInstance();
            EntityRenderDispatcher dispatcher = mc.getEntityRenderDispatcher();
            // The arguments follow the order of the game's renderer context constructor, with the
            // in-hand item renderer taken from the dispatcher.
            instance = new RenderLayerEvents(new EntityRendererProvider.Context(dispatcher, mc.getItemRenderer(), mc.getBlockRenderer(),
                    dispatcher.getItemInHandRenderer(), mc.getResourceManager(), mc.getEntityModels(), mc.font));
        }
        return instance;
    }

    public AvatarRenderer getPlayerRenderer() {
        return playerRenderer;
    }

    public void renderArm(SubmitNodeCollector collector, LocalPlayer player, PlayerModelData modelData, HumanoidArm arm,
                          PoseStack poseStack, int light, float partialTick) {
        armRenderer.renderArm(collector, player, modelData, arm, poseStack, light, partialTick);
    }

    public void render(AvatarRenderState renderState, EntityRenderContext<?> context, PoseStack poseStack, SubmitNodeCollector collector,
                       CameraRenderState cameraRenderState) {
        playerRenderer.renderModel(renderState, context, poseStack, collector, cameraRenderState);
    }
}
