/*
 * Draws an entity's model layer when the local player can see the entity. It reports that layer's
 * model location as the texture, or the missing-texture location if the entity has no layer.
 * renderRecursively walks a bone tree depth first and pushes one pose per bone, so each child
 * inherits its parent's transform. It also pushes and pops a pose around each cube.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public class EntityModelRenderer extends AbstractModelRenderer<Entity, VehicleLayer> {
    public EntityModelRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(Entity entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource source, int packedLight) {
        // With no local player there is nothing to test visibility against, so nothing is drawn.
        if (Minecraft.getInstance().player == null) {
            return;
        }

        if (!entity.isInvisibleTo(Minecraft.getInstance().player)) {
            EntityFloatVariables.fromEntity(entity).ifPresent((layer) -> {
                // Refreshes the layer just before renderModel draws it. Entities without a layer
                // draw nothing at all.
                layer.updateOncePerTick();
                renderModel(layer, entityYaw, partialTicks, stack, source, packedLight);
            });
        }
    }

    public @NotNull ResourceLocation getTextureLocation(Entity entity) {
        return EntityFloatVariables.fromEntity(entity).map(VehicleLayer::getModelLocation).orElse(MissingTextureAtlasSprite.getLocation());
    }

    /**
     * The Forge 1.19 form (006): draws a built model's bone with its cubes, then its children, each
     * moved, turned and scaled as it is (drawing writes nothing here).
     */
    public void renderRecursively(GeoBone bone, PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        poseStack.pushPose();
        PoseTransforms.applyFullTransform(poseStack, bone);
        for (VectorTransform cube : bone.cubes) {
            // The push and pop keep each cube's origin and rotation from leaking into the next
            // cube or into the children.
            poseStack.pushPose();
            PoseTransforms.applyOrigin(poseStack, cube);
            PoseTransforms.applyEulerRotation(poseStack, cube);
            PoseTransforms.applyInverseOrigin(poseStack, cube);
            poseStack.popPose();
        }
        for (GeoBone child : bone.children) {
            renderRecursively(child, poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        // Matches the push at the top, so the caller's pose stack is left as it came in.
        poseStack.popPose();
    }
}
