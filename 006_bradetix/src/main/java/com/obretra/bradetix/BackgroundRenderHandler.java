/*
 * Draws the Background bone of the local player's chosen model while the hand is rendered.
 * onRenderHand reads the player's model capability and finds a bone tree in ModelRegistry by the
 * arm path of the model id. It then fetches or creates cached PlayerModelData, posts a cancelable
 * PlayerModelRenderEvent and renders the bone through EntityModelRenderer. handledThisFrame is
 * shared by the two handlers: onRenderHand sets it and returns early while it is set, and only
 * onRenderLevelLast clears it, so at most one RenderHandEvent between two RenderLevelLastEvents
 * does any work.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.concurrent.ExecutionException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "yes_steve_model")
public class BackgroundRenderHandler{

    /**
     * The same name is used both to test for the bone and to fetch its node.
     */
    private static final String BACKGROUND_BONE = "Background";


    private static boolean handledThisFrame = false;

    @SubscribeEvent
    public static void onRenderLevelLast(RenderLevelLastEvent event) {
        // 每帧重置状态
        handledThisFrame = false;
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        // 获取本地玩家
        AbstractClientPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }

        // 防止重复渲染
        if (handledThisFrame) {
            return;
        }

        // The flag is set before any lookup, so a later hand event in the same cycle is skipped
        // even when this one finds no capability, no bone tree or no Background bone.
        handledThisFrame = true;

        player.getCapability(ModelCapabilityProvider2.CAPABILITY)
                .ifPresent(given0 ->
                {
                    ModelCapability modelCapability = given0;
                    ResourceLocation location = modelCapability.getModelId();
                    // 检查是否有 Background 骨骼

                    BoneTree boneTree = (BoneTree) ModelRegistry.getInstance().getAnimations().get(ResourcePaths.toArmPath(modelCapability.getModelId()));
                    if (boneTree == null || !boneTree.containsName(BACKGROUND_BONE)) {
                        return;
                    }

                    // 获取渲染器和参数
                    EntityModelRenderer entityRenderer = RendererRegistrationHandler.getRenderer();
                    PoseStack poseStack = event.getPoseStack();
                    MultiBufferSource multiBufferSource = event.getMultiBufferSource();

                    // 获取模型缓存
                    AnimatableModel model;
                    try {
                        // On a cache miss a new PlayerModelData is built with the player's current
                        // texture. A loader failure is rethrown unchecked.
                        model = ModelCaches.modelCache.get(location, () -> {
                            PlayerModelData data = new PlayerModelData();
                            data.setTexture(modelCapability.getTexture());
                            return data;
                        });
                    } catch (ExecutionException e) {
                        throw new RuntimeException(e);
                    }

                    // A cached model of any other AnimatableModel type draws nothing here.
                    if (model instanceof PlayerModelData) {
                        PlayerModelData modelData = (PlayerModelData) model;
                        // Set again after the lookup because a cached entry keeps the texture it
                        // was built with; this keeps it in step with the capability's current
                        // texture.
                        modelData.setTexture(modelCapability.getTexture());

                        // A listener that cancels the event skips drawing for this pass, and the
                        // flag stays set.
                        if (MinecraftForge.EVENT_BUS.post(new PlayerModelRenderEvent(player, modelData, location))) {
                            return;
                        }

                        VertexConsumer consumer = multiBufferSource.m_6299_(RenderType.m_110473_(modelData.getTextureLocation()));
                        int packedLight = event.getPackedLight();

                        // With no renderer registered nothing is drawn, though the event has
                        // already been posted.
                        if (entityRenderer != null) {
                            // 变换矩阵用于 Background 骨骼
                            poseStack.m_85836_();
                            poseStack.m_85837_(0,-1.5, 0);

                            // 渲染 Background 骨骼
                            boneTree.findNode(BACKGROUND_BONE).ifPresent(node ->
                                    entityRenderer.renderRecursively(node, poseStack, consumer, packedLight,
                                            OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f));

                            // This pairs with m_85836_ above, so the -1.5 offset on y applies only
                            // to the Background bone and not to the rest of the pose stack.
                            poseStack.m_85849_();
                        }
                    }
                });
    }


}
