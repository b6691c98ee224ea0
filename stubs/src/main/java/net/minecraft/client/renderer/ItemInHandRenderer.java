// Stand-in for the game's held-item renderer; drawing does nothing here.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * renderItem has an empty body, so held items are never drawn, unlike in the game.
 */
public class ItemInHandRenderer {
    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack,
                           MultiBufferSource buffer, int packedLight) {
    }

    // SRG name (Forge 1.20): renderItem
    public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack,
                          MultiBufferSource buffer, int packedLight) {
        renderItem(entity, stack, displayContext, leftHand, poseStack, buffer, packedLight);
    }
}
