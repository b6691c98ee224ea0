// Stand-in for Sophisticated Backpacks' backpack layer renderer: draws a backpack model (drawing does nothing here).
package net.p3pp3rf1y.sophisticatedbackpacks.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class BackpackLayerRenderer {
    /** The later form: the backpack of a frame's player, submitted for drawing. */
    public static void submitBackpack(Object parent, net.minecraft.client.renderer.entity.state.AvatarRenderState state, PoseStack poseStack,
                                      net.minecraft.client.renderer.SubmitNodeCollector collector, int packedOverlay) {
    }

    public static void renderBackpack(LivingEntity entity, PoseStack poseStack, MultiBufferSource buffer, int packedLight, ItemStack backpack) {
    }
}
