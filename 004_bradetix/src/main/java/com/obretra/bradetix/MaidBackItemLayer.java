/*
 * Render layer that draws only for a player with a shield item and non-empty held-item model data.
 * It draws the back items, then an elytra model at double size, textured from the player's profile
 * or a fallback. All drawing sits between one push and one pop of the pose stack, so the caller's
 * transform is restored afterwards.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5253;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_563;
import net.minecraft.class_7833;
import net.minecraft.class_8685;
import net.minecraft.class_918;

public class MaidBackItemLayer extends FabricModelLayer<AbstractPlayerAnimator> {
   private static final class_2960 ELYTRA_TEXTURE = class_2960.method_60656("textures/entity/elytra.png");
   private final class_563<class_1309> elytraModel;

   public MaidBackItemLayer(class_5617.class_5618 context) {
      this.elytraModel = new class_563<>(context.method_32170().method_32072(class_5602.field_27559));
   }

   @Override
   public void render(class_4587 poseStack, class_4597 multiBufferSource, int packedLight, AbstractPlayerAnimator holder, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
      class_1657 player = holder.getEntity();
      class_1799 shieldItem = EquipmentHelper.getShieldItem(player);
      HeldItemModel heldItemModel = holder.getModelData();
      // All three conditions must hold. If any fails, nothing is pushed or drawn.
      if (!shieldItem.method_7960() && heldItemModel != null && !heldItemModel.getItems().isEmpty()) {
         class_8685 profile = class_310.method_1551().method_1582().method_52862(player.method_7334());
         class_2960 elytraTexture;
         // When the profile's comp_1628 is null, the built-in elytra texture is used instead.
         if (profile.comp_1628() != null) {
            elytraTexture = profile.comp_1628();
         } else {
            elytraTexture = ELYTRA_TEXTURE;
         }
         poseStack.method_22903();
         // The back items are drawn before the translate, rotate and scale below, so those
         // transforms only reach the elytra.
         renderBackItem(poseStack, heldItemModel);
         // Moves up 1.5, turns 180 degrees and doubles the size before the elytra model is posed
         // and drawn.
         poseStack.method_22904(0.0D, 1.5D, 0.0D);
         poseStack.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
         poseStack.method_22905(2.0F, 2.0F, 2.0F);
         this.elytraModel.method_17079(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
         class_1921 renderType = class_1921.method_25448(elytraTexture);
         class_4597 multiBufferSource2 = multiBufferSource;
         // The shield stack's method_7958 flag is passed along with the render type when choosing
         // the vertex consumer.
         class_4588 vertexConsumer = class_918.method_27952(multiBufferSource2, renderType, shieldItem.method_7958());
         this.elytraModel.method_2828(poseStack, vertexConsumer, packedLight, class_4608.field_21444, class_5253.class_5254.method_27764(255, 255, 255, 255));
         // Pops the pose pushed above. Without it the transforms would leak into later layers.
         poseStack.method_22909();
      }
   }

   protected void renderBackItem(class_4587 poseStack, HeldItemModel heldItemModel) {
      BackItemRenderer.render(poseStack, heldItemModel.getItems());
   }
}
