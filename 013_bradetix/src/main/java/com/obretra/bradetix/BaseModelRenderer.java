package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.List;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

/**
 * Draws a model for an entity: the bones of the model at the model data's location (from the model
 * cache), each with its children, with the model data's texture.
 *
 * @param <T> the model data the renderer draws with
 */
public abstract class BaseModelRenderer<T extends PlayerModelData> {
    protected final EntityRendererManager field_76990_c;
    protected final HandItemModel modelProvider;
    protected final T modelData;
    private final List<Object> layers = new ObjectArrayList<>();

    protected BaseModelRenderer(EntityRendererManager manager, HandItemModel modelProvider, T modelData) {
        this.field_76990_c = manager;
        this.modelProvider = modelProvider;
        this.modelData = modelData;
    }

    public void addLayer(Object layer) {
        layers.add(layer);
    }

    /**
     * Render: each bone of the model, then the name tag when it is to be shown.
     */
    public void func_225623_a_(Entity entity, float yaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int light) {
        AnimationData model = ModelCache.getInstance().getAnimations().get(modelData.getLocation());
        if (model == null) {
            return;
        }
        RenderType type = getRenderType(modelData, partialTicks, matrixStack, buffer, null, light, modelData.getTexture());
        IVertexBuilder builder = buffer.getBuffer(type);
        for (ModelBone bone : model.bones) {
            renderRecursively(bone, matrixStack, builder, light, 0, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        if (func_177070_b(entity)) {
            func_225629_a_(entity, null, matrixStack, buffer, light);
        }
    }

    public RenderType getRenderType(Object animatable, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, IVertexBuilder builder, int light, ResourceLocation texture) {
        return RenderType.func_228644_e_(texture);
    }

    /**
     * Can render name: whether the entity's name tag is shown this frame.
     */
    public boolean func_177070_b(Entity entity) {
        return true;
    }

    /**
     * Render name: draws the entity's name tag (drawing does nothing here).
     */
    protected void func_225629_a_(Entity entity, ITextComponent name, MatrixStack matrixStack, IRenderTypeBuffer buffer, int light) {
    }

    public float getWidthScale(Object animatable) {
        return 1.0f;
    }

    public float getHeightScale(Object animatable) {
        return 1.0f;
    }

    /**
     * Draws a bone at its pivot, turned by its rest rotation, then its children; the stack is as
     * before afterwards.
     */
    public void renderRecursively(ModelBone bone, MatrixStack matrixStack, IVertexBuilder builder, int light, int overlay, float red, float green, float blue, float alpha) {
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(bone.getPivotX() / 16.0, bone.getPivotY() / 16.0, bone.getPivotZ() / 16.0);
        for (ModelBone child : bone.children) {
            renderRecursively(child, matrixStack, builder, light, overlay, red, green, blue, alpha);
        }
        matrixStack.func_227865_b_();
    }
}
