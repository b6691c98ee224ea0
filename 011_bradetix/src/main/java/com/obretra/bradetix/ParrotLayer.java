/*
 * Draws parrots carried by an animated player. It makes one pass per non-empty bone list in the
 * player's layout, and each pass reads one of the two shoulder entity tags. When the tag's id
 * resolves to the parrot type, the pass moves the pose stack along that bone chain and renders the
 * parrot model with its variant's texture. The shoulder flag ties each tag to its bone list, so
 * accessory parts position one tag's parrot and extra parts the other.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.ParrotModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ParrotRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Parrot;

public class ParrotLayer extends Forge120EntityModelRenderer<PlayerModelController> {

    private static final String TAG_ID = "id";

    private static final String TAG_VARIANT = "Variant";

    private final ParrotModel parrotModel;

    public ParrotLayer(EntityRendererProvider.Context provider) {
        // The parrot model is baked once from the layer provider and reused for every frame.
        this.parrotModel = new ParrotModel(provider.m_174023_(ModelLayers.f_171203_));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource multiBufferSource, int light, PlayerModelController controller, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        AbstractClientPlayer player = controller.getAnimatedEntity().getPlayer();
        PlayerModelLayout modelLayout = controller.getModelData().getLayout();
        // Without a layout there is no bone chain to follow, so nothing is drawn.
        if (modelLayout == null) {
            return;
        }

        // The emptiness checks here also cover the precondition of renderParrotParts, which
        // indexes the last element of the list.
        if (!modelLayout.getAccessoryParts().isEmpty()) {
            renderParrots(poseStack, multiBufferSource, modelLayout, light, player, limbSwing, limbSwingAmount, netHeadYaw, headPitch, true);
        }

        if (!modelLayout.getExtraParts().isEmpty()) {
            renderParrots(poseStack, multiBufferSource, modelLayout, light, player, limbSwing, limbSwingAmount, netHeadYaw, headPitch, false);
        }
    }

    private void renderParrots(PoseStack poseStack, MultiBufferSource multiBufferSource, PlayerModelLayout modelLayout, int light, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float ageInTicks, float headPitch, boolean isShoulder) {
        CompoundTag parrotTag = isShoulder ? player.m_36331_() : player.m_36332_();
        // The stored id is resolved to an entity type, and only the compared type passes the
        // filter, so unknown ids draw nothing.
        EntityType.m_20632_(parrotTag.m_128461_(TAG_ID)).filter(type -> {
            return type == EntityType.f_20508_;
        }).ifPresent(type -> {
            // This push and the pop at the end keep the bone and parrot transforms from leaking
            // into later rendering on the same stack.
            poseStack.m_85836_();
            renderParrotParts(poseStack, modelLayout, isShoulder);
            // After the bone chain, the frame is shifted up by 1.5 and turned 180 degrees about an
            // axis, in that order, before the model is drawn.
            poseStack.m_85837_(0.0d, 1.5d, 0.0d);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0f));
            // The integer variant from the tag selects the texture, and the texture decides the
            // render type of the buffer.
            Parrot.Variant variant = Parrot.Variant.m_262398_(parrotTag.m_128451_(TAG_VARIANT));
            VertexConsumer buffer = multiBufferSource.m_6299_(this.parrotModel.m_103119_(ParrotRenderer.m_262360_(variant)));
            // The player's tick count is passed as the model's age argument.
            this.parrotModel.m_103223_(poseStack, buffer, light, OverlayTexture.f_118083_, limbSwing, limbSwingAmount, ageInTicks, headPitch, player.f_19797_);
            poseStack.m_85849_();
        });
    }

    /**
     * Walks one bone chain. Every bone but the last gets its full transform, then the last bone
     * gets offset, pivot translation, rotation and scale as separate steps. The list must be
     * non-empty.
     */
    protected void renderParrotParts(PoseStack poseStack, PlayerModelLayout modelLayout, boolean isShoulder) {
        if (isShoulder) {
            int arrowSize = modelLayout.getAccessoryParts().size();
            for (int i = 0; i < arrowSize - 1; i++) {
                MatrixTransforms.applyFullTransform(poseStack, modelLayout.getAccessoryParts().get(i));
            }
            // These four steps on the final bone run in a fixed order, and changing the order
            // moves where the parrot lands.
            BoneTransform transform = modelLayout.getAccessoryParts().get(arrowSize - 1);
            MatrixTransforms.translateByOffset(poseStack, transform);
            MatrixTransforms.translateToPivot(poseStack, transform);
            MatrixTransforms.applyRotation(poseStack, transform);
            MatrixTransforms.applyScale(poseStack, transform);
            return;
        }
        // Mirrors the branch above, using the extra parts list.
        int boneSize = modelLayout.getExtraParts().size();
        for (int i2 = 0; i2 < boneSize - 1; i2++) {
            MatrixTransforms.applyFullTransform(poseStack, modelLayout.getExtraParts().get(i2));
        }
        BoneTransform transform2 = modelLayout.getExtraParts().get(boneSize - 1);
        MatrixTransforms.translateByOffset(poseStack, transform2);
        MatrixTransforms.translateToPivot(poseStack, transform2);
        MatrixTransforms.applyRotation(poseStack, transform2);
        MatrixTransforms.applyScale(poseStack, transform2);
    }
}
