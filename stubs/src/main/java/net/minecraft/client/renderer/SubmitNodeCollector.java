// Stand-in for the game's submit node collector (later versions): takes what a renderer draws; drawing does nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.rendertype.RenderType;

public interface SubmitNodeCollector {
    default void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
    }

    default <S> void submitModel(net.minecraft.client.model.EntityModel<?> model, S renderState, PoseStack poseStack,
                                 net.minecraft.resources.ResourceLocation texture, int packedLight, int packedOverlay, int outlineColor, Object crumbling) {
    }

    @FunctionalInterface
    interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }
}
