/*
 * Draws a projectile's model part through the LayerRenderer path, then always hands off to the
 * base entity renderer. render gets a part entry and render data from the controller, picks a
 * render type, and when drawing is allowed rotates the pose stack and calls renderPartModel.
 * renderModel records the pose matrix at draw time into renderMatrix before deferring to the
 * interface default. The render state and vertex consumer provider are mutable fields read and
 * written through the interface methods, so one instance carries state between calls.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_1921;
import net.minecraft.class_310;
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

public abstract class AbstractModelRenderer<TEntity extends class_1676, T extends EntityModelController<TEntity>> extends class_897<TEntity> implements LayerRenderer<T> {
    // Matrix representing the model transformation.
    protected Matrix4f modelMatrix;

    // Matrix representing the rendering transformation.
    protected Matrix4f renderMatrix;

    // Render state object.
    private RenderState renderState;

    // Vertex consumer provider for rendering.
    protected class_4597 vertexConsumers;

    /**
     * Starts with identity matrices, the INITIAL state and no vertex consumer provider until
     * setVertexConsumers is called.
     */
    public AbstractModelRenderer(class_5617.class_5618 context) {
        super(context);
        this.modelMatrix = new Matrix4f();
        this.renderMatrix = new Matrix4f();
        this.renderState = RenderStates.INITIAL;
        this.vertexConsumers = null;
    }

    /**
     * With no part entry for this partialTick, or no client player in field_1724, the model is
     * skipped, but the base entity render at the end still runs in every case.
     */
    public void  render(T entity, float yaw, float partialTick, class_4587 poseStack, class_4597 buffer, int packedLight) {
        ModelPartEntry part = entity.getPartEntry(partialTick);
        class_310 client = class_310.method_1551();
        if (part != null && client.field_1724 != null) {
            class_1676 projectile = entity.getEntity();
            ItemRenderData renderData = entity.getRenderData();
            boolean notOwner = !projectile.method_5756(client.field_1724);
            boolean canSee = client.method_27022(projectile);
            class_1921 renderType = this.getRenderType(entity.getTexture(), notOwner, canSee, renderData.getFlags().test(0));
            // A null render type, or a projectile that is neither notOwner nor canSee, draws
            // nothing here.
            if (renderType != null && (notOwner || canSee)) {
                ColorData colors = this.prepareColors(entity, partialTick, poseStack, buffer, null, packedLight);
                // Copies the pose before the push and rotations, so modelMatrix keeps the
                // unrotated pose and later stack changes don't alter it.
                this.modelMatrix = new Matrix4f(poseStack.method_23760().method_23761());
                // Each draw starts from INITIAL, whatever state an earlier call left.
                this.setRenderState(RenderStates.INITIAL);
                // The matching pop after drawing undoes both rotations; without it they would leak
                // into the base entity render below.
                poseStack.method_22903();
                // Each rotation angle comes from partialTick and two angle values of the
                // projectile, with 90 degrees taken off the first.
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTick, projectile.field_5982, projectile.method_36454()) - 90.0F));
                poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_16439(partialTick, projectile.field_6004, projectile.method_36455())));
                // Colour channels scale from 0..255 to 0..1, e.g. red 255 becomes 1.0 and alpha
                // 128 about 0.502; the second light value comes from getPackedLight with 0.0F.
                this.renderPartModel(renderData, entity, partialTick, renderType, poseStack, buffer, 0, null, packedLight, getPackedLight(projectile, 0.0F), (float) colors.getRed() / 255.0F, (float) colors.getGreen() / 255.0F, (float) colors.getBlue() / 255.0F, (float) colors.getAlpha() / 255.0F);
                poseStack.method_22909();
            }
        }

        // Render base entity.
        super.method_3936(entity.getEntity(), yaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public void renderModel(T entity, class_4587 poseStack, float partialTick, class_4597 buffer, class_4588 consumer, int overlay, int i, float f, float f2, float f3, float f4) {
        // Keeps a copy of the pose as it stands when the layer draws, after any transforms the
        // caller applied.
        this.renderMatrix = new Matrix4f(poseStack.method_23760().method_23761());
        LayerRenderer.super.renderModel(entity, poseStack, partialTick, buffer, consumer, overlay, i, f, f2, f3, f4);
    }

    /**
     * Packs a value built from f together with a fixed false flag into one int through class_4608.
     */
    public static int getPackedLight(class_1297 entity, float f) {
        return class_4608.method_23625(class_4608.method_23210(f), class_4608.method_23212(false));
    }

    @Override
    @NotNull
    public RenderState getRenderState() {
        return this.renderState;
    }

    /**
     * render resets this to INITIAL before each part draw.
     */
    @Override
    public void setRenderState(RenderState state) {
        this.renderState = state;
    }

    /**
     * Until this runs the field stays null, so getVertexConsumers can return null.
     */
    @Override
    public void setVertexConsumers(class_4597 vertexConsumers) {
        this.vertexConsumers = vertexConsumers;
    }

    @Override
    public class_4597 getVertexConsumers() {
        return this.vertexConsumers;
    }
}
