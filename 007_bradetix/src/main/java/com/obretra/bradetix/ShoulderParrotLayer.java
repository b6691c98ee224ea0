package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.ParrotModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ParrotRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.player.Player;

/**
 * ShoulderParrotLayer 类用于在玩家的左右肩上渲染鹦鹉模型。
 * 继承自 EntityModelRenderer2<PlayerRenderState>，负责处理鹦鹉在玩家肩膀上的渲染逻辑。
 */
public class ShoulderParrotLayer extends EntityModelRenderer2<PlayerRenderState> {

    /**
     * 用于获取实体 ID 的 NBT 标签键。
     */
    private static final String ID_KEY = "id";

    /**
     * 用于获取鹦鹉变种的 NBT 标签键。
     */
    private static final String VARIANT_KEY = "Variant";

    /**
     * 鹦鹉模型实例，用于渲染鹦鹉。
     */
    private final ParrotModel parrotModel;

    /**
     * 构造函数，初始化鹦鹉模型。
     * @param context 渲染提供者上下文，用于获取模型层。
     */
    public ShoulderParrotLayer(EntityRendererProvider.Context context) {
        this.parrotModel = new ParrotModel(context.bakeLayer(ModelLayers.PARROT));
    }

    /**
     * 渲染方法，负责将鹦鹉模型渲染到玩家的左右肩上。
     * @param stack        用于存储变换矩阵的 PoseStack 对象。
     * @param source       用于提供渲染缓冲区的多缓冲区源。
     * @param packedLight  光照信息。
     * @param state        玩家渲染状态。
     * @param limbSwing    肢体摆动角度。
     * @param limbSwingAmount 肢体摆动幅度。
     * @param ageInTicks   实体年龄（以游戏刻为单位）。
     * @param netHeadYaw   头部偏航角。
     * @param headPitch    头部俯仰角。
     * @param scale        模型缩放比例。
     */
    @Override
    public void render(PoseStack stack, MultiBufferSource source, int packedLight, PlayerRenderState state, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        Player player = state.getPlayer();
        AttachmentSet attachments = state.getModelData();
        // Without attachment points there is nowhere to place a parrot, so neither shoulder
        // renders.
        if (attachments == null) {
            return;
        }
        // A side renders only when its attachment point is non-empty and, below, its shoulder tag
        // names a parrot.
        if (!attachments.getLeftShoulder().isEmpty()) {
            renderShoulder(stack, source, attachments, packedLight, player, limbSwing, limbSwingAmount, headPitch, scale, true);
        }
        if (!attachments.getRightShoulder().isEmpty()) {
            renderShoulder(stack, source, attachments, packedLight, player, limbSwing, limbSwingAmount, headPitch, scale, false);
        }
    }

    /**
     * 渲染单个肩膀的鹦鹉。
     * @param stack           用于存储变换矩阵的 PoseStack 对象。
     * @param source          用于提供渲染缓冲区的多缓冲区源。
     * @param attachments     附件集，包含肩膀挂点信息。
     * @param packedLight     光照信息。
     * @param player          玩家实体。
     * @param limbSwing       肢体摆动角度。
     * @param limbSwingAmount 肢体摆动幅度。
     * @param headPitch       头部俯仰角。
     * @param scale           模型缩放比例。
     * @param isLeft          是否渲染左肩，true 表示左肩，false 表示右肩。
     */
    private void renderShoulder(PoseStack stack, MultiBufferSource source, AttachmentSet attachments, int packedLight, Player player, float limbSwing, float limbSwingAmount, float headPitch, float scale, boolean isLeft) {
        CompoundTag shoulderEntity = isLeft ? player.getShoulderEntityLeft() : player.getShoulderEntityRight();
        // A missing or unknown id gives an empty Optional from byString, so nothing is drawn for
        // that side.
        EntityType.byString(shoulderEntity.getString(ID_KEY)).filter(type -> type == EntityType.PARROT).ifPresent(type -> {
            // Push and pop keep one shoulder's transforms from leaking into the other side or into
            // later layers.
            stack.pushPose();
            renderShoulderSide(stack, attachments, isLeft);
            // The order matters here: translating before the 180-degree Z turn puts the 1.5 offset
            // in the attachment's own frame. Swapping the two steps would move the pivot to the
            // opposite side.
            stack.translate(0.0, 1.5, 0.0);
            stack.mulPose(Axis.ZP.rotationDegrees(180.0f));
            Parrot.Variant variant = Parrot.Variant.byId(shoulderEntity.getInt(VARIANT_KEY).orElse(0));
            VertexConsumer buffer = source.getBuffer(this.parrotModel.renderType(ParrotRenderer.getVariantTexture(variant)));
            // The parrot animates on player.tickCount rather than ageInTicks.
            this.parrotModel.renderOnShoulder(stack, buffer, packedLight, OverlayTexture.NO_OVERLAY, limbSwing, limbSwingAmount, headPitch, scale, player.tickCount);
            stack.popPose();
        });
    }

    /**
     * 将变换应用到对应肩膀的挂点位置
     * @param stack       用于存储变换矩阵的 PoseStack 对象。
     * @param attachments 附件集，包含肩膀挂点信息。
     * @param isLeft      是否为左肩，true 表示左肩，false 表示右肩。
     */
    protected void renderShoulderSide(PoseStack stack, AttachmentSet attachments, boolean isLeft) {
        if (isLeft) {
            ModelLayerChecker.render(stack, attachments.getLeftShoulder());
        } else {
            ModelLayerChecker.render(stack, attachments.getRightShoulder());
        }
    }
}
