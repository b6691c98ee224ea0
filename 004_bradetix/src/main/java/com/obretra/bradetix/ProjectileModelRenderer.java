/*
 * Renders a projectile through a model renderer. render snapshots the pose matrix, turns the pose
 * stack by the projectile's interpolated angles, resolves a tint, draws the model and then runs
 * the superclass render. The render state, buffer source and two matrices are kept as fields,
 * reached through the VehicleRendererInterface getters, setters and renderVertices.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_1921;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public abstract class ProjectileModelRenderer<TEntity extends class_1676, T extends AbstractEntityModelRenderer<TEntity>>
        extends class_897<TEntity>
        implements VehicleRendererInterface<T> {

    /**
     * Pose matrix as it stood on entry to render, before the projectile rotations.
     */
    protected Matrix4f modelMatrix = new Matrix4f();

    /**
     * Pose matrix at the moment renderVertices ran, so it includes the rotations applied in
     * render.
     */
    protected Matrix4f renderMatrix = new Matrix4f();

    private Named renderState = AnimationStage.INITIAL;

    protected class_4597 bufferSource = null;

    public ProjectileModelRenderer(class_5617.class_5618 context) {
        super(context);
    }

    public void render(T renderer, float yaw, float partialTicks, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // When buildRenderState returns null the model is skipped, but the superclass render below
        // still runs.
        if (renderer.buildRenderState(partialTicks) != null) {
            class_1676 projectile = renderer.getEntity();

            // A copy, so later pushes and rotations on poseStack leave it unchanged.
            modelMatrix = new Matrix4f(poseStack.method_23760().method_23761());
            // Each drawn frame starts from AnimationStage.INITIAL.
            setRenderState(AnimationStage.INITIAL);
            poseStack.method_22903();
            // Blends field_5982 toward method_36454 by partialTicks and subtracts 90 degrees; the
            // next rotation blends field_6004 and method_36455 the same way without an offset.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTicks, projectile.field_5982, projectile.method_36454()) - 90.0F));
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_16439(partialTicks, projectile.field_6004, projectile.method_36455())));
            ArgbColor color = resolveColor(renderer, partialTicks, poseStack, bufferSource, null, packedLight);
            class_1921 model = getRenderType(renderer.getModelLocation());
            // Channels are scaled from 0 to 255 down to 0 to 1, e.g. red 255 becomes 1.0.
            renderModel(renderer.getModelData(), renderer, partialTicks, model, poseStack, bufferSource, 0, null, packedLight, packedLight(projectile, 0.0f), color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f, color.getAlpha() / 255.0f);
            // Pops the push above so the rotations do not reach the superclass render.
            poseStack.method_22909();
        }
        super.method_3936((class_1676) renderer.getEntity(), yaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public void renderVertices(T renderer, class_4587 poseStack, float partialTicks, class_4597 bufferSource, class_4588 vertexConsumer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
        renderMatrix = new Matrix4f(poseStack.method_23760().method_23761());
        VehicleRendererInterface.super.renderVertices(renderer, poseStack, partialTicks, bufferSource, vertexConsumer, packedLight, packedOverlay, r, g, b, a);
    }

    /**
     * entity is never read; the result depends only on partialTicks and the false flag passed to
     * class_4608.method_23212.
     */
    public static int packedLight(class_1297 entity, float partialTicks) {
        return class_4608.method_23625(class_4608.method_23210(partialTicks), class_4608.method_23212(false));
    }

    @NotNull
    @Override
    public Named getRenderState() {
        return renderState;
    }

    @Override
    public void setRenderState(Named renderState) {
        this.renderState = renderState;
    }

    @Override
    public void setBufferSource(class_4597 bufferSource) {
        this.bufferSource = bufferSource;
    }

    @Override
    public class_4597 getBufferSource() {
        return bufferSource;
    }
}
