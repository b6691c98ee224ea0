// Stand-in for the game's parrot model: its render type and the shoulder pose; drawing does nothing.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Parrot;

/**
 * Draws nothing: renderOnShoulder and its forwarding copy have empty bodies, unlike the game's
 * model.
 */
public class ParrotModel extends EntityModel<Parrot> {
    private final ModelPart root;

    public ParrotModel(ModelPart root) {
        this.root = root;
    }

    public RenderType renderType(ResourceLocation texture) {
        return RenderType.entityCutout(texture);
    }

    public void renderOnShoulder(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float limbSwing,
                                 float limbSwingAmount, float netHeadYaw, float headPitch, int tickCount) {
    }

    // SRG names (Forge 1.20): renderType, renderOnShoulder
    public RenderType m_103119_(ResourceLocation texture) {
        return renderType(texture);
    }

    public void m_103223_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float limbSwing,
                          float limbSwingAmount, float netHeadYaw, float headPitch, int tickCount) {
        renderOnShoulder(poseStack, buffer, packedLight, packedOverlay, limbSwing, limbSwingAmount, netHeadYaw, headPitch, tickCount);
    }
}
