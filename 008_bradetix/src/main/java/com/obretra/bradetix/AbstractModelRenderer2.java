/*
 * Draws a model for each render call, then always hands the same arguments on to the superclass
 * method_3936. render asks the controller for a part entry at the partial tick and picks a render
 * type from the animation name, two flags and the first layer of the active setup. If there is
 * something to draw, it snapshots the pose matrix into modelMatrix, resets renderState, rotates
 * the pose by the yaw and calls renderModel inside a push/pop pair. The renderModel override
 * snapshots renderMatrix before delegating to LayerRenderer's default. renderState and
 * bufferSource are kept here and reached through the LayerRenderer getters and setters.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

/**
 * 模型渲染器基类
 *
 * @param <TEntity> 实体对象
 * @param <T>       实体数据
 */
public abstract class AbstractModelRenderer2<TEntity extends class_1297, T extends EntityModelController<TEntity>> extends class_897<TEntity> implements LayerRenderer<T> {
    /**
     * Copy of the pose matrix taken in render before the yaw rotation; a new Matrix4f is built
     * each call, so later pose changes do not alter it.
     */
    protected Matrix4f modelMatrix = new Matrix4f();
    /**
     * Copy of the pose matrix taken at each renderModel call, so it includes every transform
     * pushed before that call.
     */
    protected Matrix4f renderMatrix = new Matrix4f();
    private RenderState renderState = RenderStates.INITIAL;
    /**
     * Stays null until setBufferSource is called.
     */
    protected class_4597 bufferSource = null;
    
    public AbstractModelRenderer2(class_5617.class_5618 renderManager) {
        super(renderManager);
    }
    
    /**
     * Nothing is drawn when the part entry or the client's field_1724 is null, but the superclass
     * call at the end still runs.
     */
    public void render(T currentModelData, float yaw, float pPartialTick, class_4587 poseStack, class_4597 pBuffer, int packedLight) {
        ModelPartEntry modelPartEntry = currentModelData.getPartEntry(pPartialTick);
        class_310 mc = class_310.method_1551();
        if (modelPartEntry != null && mc.field_1724 != null) {
            class_1297 entity1 = currentModelData.getEntity();
            ItemRenderData itemData = currentModelData.getActiveSetup();
            boolean isSpectator = !entity1.method_5756(mc.field_1724);
            boolean glowingOutline = mc.method_27022(entity1);
            // Reads index 0 of the active setup's layers, so the setup needs at least one layer or
            // get(0) throws.
            class_1921 renderType = getRenderType(currentModelData.getAnimationName(), isSpectator, glowingOutline, itemData.getLayers().get(0));
            // Drawing goes ahead if either flag is set even when renderType is null, so
            // renderModel may receive a null type.
            if (renderType != null || isSpectator || glowingOutline) {
                RenderColor color = computeColor(currentModelData, pPartialTick, poseStack, pBuffer, null, packedLight);
                // Taken before the push and rotation so modelMatrix holds the pose as the caller
                // passed it.
                this.modelMatrix = new Matrix4f(poseStack.method_23760().method_23761());
                setRenderState(RenderStates.INITIAL);
                poseStack.method_22903();
                // Rotates about field_40716 by 180 minus yaw; for example, yaw 90 gives a 90
                // degree turn and yaw 180 gives none.
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - yaw));
                // Color channels from computeColor are scaled from 0–255 to 0–1; for example, 255
                // becomes 1.0 and 128 becomes about 0.502.
                renderModel(itemData, currentModelData, pPartialTick, renderType, poseStack, pBuffer, 0, null, packedLight, packOverlay(entity1, 0.0f), color.getRed() / 255.0F, color.getGreen() / 255.0F, color.getBlue() / 255.0F, color.getAlpha() / 255.0F);
                // Popping here keeps the yaw rotation out of the superclass call below.
                poseStack.method_22909();
            }
        }
        super.method_3936(currentModelData.getEntity(), yaw, pPartialTick, poseStack, pBuffer, packedLight);
    }
    
    @Override
    public void renderModel(T entityPatch, class_4587 poseStack, float f, class_4597 source, class_4588 buf, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.renderMatrix = new Matrix4f(poseStack.method_23760().method_23761());
        LayerRenderer.super.renderModel(entityPatch, poseStack, f, source, buf, packedLight, packedOverlay, red, green, blue, alpha);
    }
    
    /**
     * The result depends only on partialTicks; render passes 0.0f, so it always gets the same
     * packed overlay.
     */
    public static int packOverlay(class_1297 entityIn, float partialTicks) {
        return class_4608.method_23625(class_4608.method_23210(partialTicks), class_4608.method_23212(false));
    }
    
    @Override
    @NotNull
    public RenderState getRenderState() {
        return this.renderState;
    }
    
    @Override
    public void setRenderState(RenderState state) {
        this.renderState = state;
    }
    
    @Override
    public void setBufferSource(class_4597 bufferSource) {
        this.bufferSource = bufferSource;
    }
    
    @Override
    public class_4597 getBufferSource() {
        return this.bufferSource;
    }
}
