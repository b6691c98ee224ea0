// Stand-in for the game's parrot model: its render type and the shoulder pose; drawing does nothing.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Parrot;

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
}
