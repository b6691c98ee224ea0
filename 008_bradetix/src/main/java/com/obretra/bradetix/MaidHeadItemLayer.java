/*
 * Render layer that draws up to two items on a player's head: the stack read from the head
 * equipment slot, unless it is armor made for that slot, and a hat from SimpleHatsCompat. Both go
 * through renderHeadItem, which follows the context's part chain, then scales and lifts the item.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_759;
import net.minecraft.class_811;

public class MaidHeadItemLayer extends RenderLayer<PartContext> {

    private final class_759 itemRenderer;

    public MaidHeadItemLayer(class_5617.class_5618 context) {
        itemRenderer = context.method_43338();
    }

    @Override
    public void render(class_4587 poseStack, class_4597 bufferSource, int packedLight, PartContext context, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        class_1657 player = context.getPlayer();
        ItemRenderData itemData = context.getRenderData();

        // Without render data or a part chain there is no head transform to follow, so nothing is
        // drawn.
        if (itemData == null || itemData.getPartChain().isEmpty()) {
            return;
        }

        class_1799 headArmor = player.method_6118(class_1304.field_6169);
        if (!headArmor.method_7960() && !isHeadArmor(headArmor)) {
            this.renderHeadItem(poseStack, bufferSource, packedLight, itemData, player, headArmor);
        }

        class_1799 hat = SimpleHatsCompat.getHat(player);
        if (hat != null && !hat.method_7960()) {
            this.renderHeadItem(poseStack, bufferSource, packedLight, itemData, player, hat);
        }
    }

    private boolean isHeadArmor(class_1799 stack) {
        // True only for armor items whose slot equals the slot queried in render, so this layer
        // skips those stacks.
        return stack.method_7909() instanceof class_1738 armorItem &&
                armorItem.method_7685() == class_1304.field_6169;
    }

    private void renderHeadItem(class_4587 poseStack, class_4597 bufferSource, int packedLight,
                                ItemRenderData itemData, class_1657 player, class_1799 itemStack) {

        // The pose entry opened here is closed at the end, so the part chain, the 0.625 scale and
        // the offset don't reach later drawing; the offset comes after the scale, so 0.25 becomes
        // 0.15625 in part space.
        poseStack.method_22903();

        // 应用变换
        ModelTransforms.applyPartsChain(poseStack, itemData.getPartChain());

        // 设置缩放
        poseStack.method_22905(0.625F, 0.625F, 0.625F);

        // 设置位置
        poseStack.method_46416(0.0F, 0.25F, 0.0F);

        // 渲染物品
        this.itemRenderer.method_3233(player, itemStack,
                class_811.field_4316, false,
                poseStack, bufferSource, packedLight);

        poseStack.method_22909();
    }
}
