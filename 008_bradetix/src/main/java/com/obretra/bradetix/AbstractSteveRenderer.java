/*
 * Draws a living entity through a model-part entry held by a texture holder. renderEntity forwards
 * to renderWithTexture. That method snapshots the pose matrix, resets the render state, applies
 * bed, body and vehicle transforms, and then draws the item data, an optional extra render type
 * and the registered layers inside one push/pop of the pose stack. Layers added with addLayer run
 * in insertion order. The model and render matrices, the render state and the buffer source are
 * mutable fields shared with LayerRenderer callers, so each value stays until the next call
 * overwrites it.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.LivingEntityAccessor;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_922;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class AbstractSteveRenderer<TEntity extends class_1309, T extends MaidTextureHolder<TEntity>> extends class_922<TEntity, class_591<TEntity>> implements LayerRenderer<T> {
    /**
     * Drawn in list order by renderLayers; addLayer only appends, with no duplicate check.
     */
    protected final List<RenderLayer<T>> layers = new ObjectArrayList();
    /**
     * Copy of the pose matrix taken at the start of renderWithTexture, before any of its own
     * transforms are applied.
     */
    protected Matrix4f modelMatrix;
    /**
     * Copy of the pose matrix taken on each renderInternal call, so it reflects whatever
     * transforms are in force at that moment.
     */
    protected Matrix4f renderMatrix;
    protected class_4597 bufferSource;
    private RenderState renderState;

    public AbstractSteveRenderer(class_5617.class_5618 context) {
        super(context, new class_591(context.method_32167(class_5602.field_27581), true), 0.5f);
        this.modelMatrix = new Matrix4f();
        this.renderMatrix = new Matrix4f();
        // Stays null until setBufferSource is called; getBufferSource returns whatever was last
        // set.
        this.bufferSource = null;
        this.renderState = RenderPhase.INITIAL;
    }

    /**
     * Packs a value from the progress and a flag that is set while either field_6235 or field_6213
     * is above zero; with the default getGlowAmount the progress is 0.
     */
    public static int packLight(class_1309 entity, float overlayProgress) {
        return class_4608.method_23625(class_4608.method_23210(overlayProgress), class_4608.method_23212(entity.field_6235 > 0 || entity.field_6213 > 0));
    }

    @Override
    @NotNull
    public RenderState getRenderState() {
        return this.renderState;
    }

    @Override
    public void setRenderState(RenderState renderState) {
        this.renderState = renderState;
    }

    @Override
    public void renderInternal(T entry, class_4587 poseStack, float partialTick, class_4597 bufferSource, class_4588 vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The Matrix4f constructor copies the matrix, so later changes to the pose stack do not
        // move renderMatrix.
        this.renderMatrix = new Matrix4f(poseStack.method_23760().method_23761());
        LayerRenderer.super.renderInternal(entry, poseStack, partialTick, bufferSource, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public void renderEntity(T maid, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // A null texture override makes renderWithTexture use the entry's own texture and texture
        // index. The arguments land in oddly named parameters: entityYaw arrives as packedLight,
        // partialTick as packedOverlay, poseStack as customRenderer, bufferSource as
        // itemInHandRenderer and packedLight as itemStacks.
        renderWithTexture(maid, null, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    public void renderWithTexture(T entry, @Nullable class_2960 timeDelta, float packedLight, float packedOverlay, class_4587 customRenderer, class_4597 itemInHandRenderer, int itemStacks) {
        ModelPartEntry maidEntityRenderer = entry.getPartEntry(packedOverlay);
        class_1309 livingEntity = entry.getLivingEntity();
        class_310 minecraft = class_310.method_1551();
        // Without a part entry or a client player nothing is drawn in this block, but the
        // EntityLayerRenderer render call after it still runs.
        if (maidEntityRenderer != null && minecraft.field_1724 != null) {
            RenderParams materialSet = maidEntityRenderer.getEasing();
            this.modelMatrix = new Matrix4f(customRenderer.method_23760().method_23761());
            // Reset on every draw so that state left by an earlier draw's layers does not carry
            // over.
            setRenderState(RenderPhase.INITIAL);
            customRenderer.method_22903();
            if (livingEntity.method_18376() == class_4050.field_18078) {
                class_2350 bedDirection = livingEntity.method_18401();
                if (bedDirection != null) {
                    // Shifts the model against the bed direction by the eye height for pose
                    // field_18076 less 0.1; a direction with x offset 1 and z offset 0, at an eye
                    // height of 0.3, gives a translation of (-0.2, 0, 0).
                    float eyeOffset = livingEntity.method_18381(class_4050.field_18076) - 0.1f;
                    customRenderer.method_46416((-bedDirection.method_10148()) * eyeOffset, 0.0f, (-bedDirection.method_10165()) * eyeOffset);
                }
            }
            // The params' scale and offset fill the ageInTicks and bodyYaw slots of the overridden
            // transform method below, which may replace bodyYaw while sleeping.
            method_4058((TEntity) livingEntity, customRenderer, materialSet.scale, materialSet.offset, packedOverlay);
            if (entry.getLivingEntity().method_5854() != null) {
                entry.getLivingEntity().method_5854().getVehicleOffset().ifPresent(vehicleOffsetConfig -> {
                    Vector3f vector3f = vehicleOffsetConfig.getRotation();
                    if (vector3f != null) {
                        // Applies the inverse of a rotation built from the vector's Z and X
                        // angles, leaving Y unrotated.
                        customRenderer.method_22907(new Quaternionf().rotateZYX(vector3f.z, 0.0f, vector3f.x).invert());
                    }
                });
            }
            preRender((TEntity) livingEntity, customRenderer, packedOverlay);
            customRenderer.method_46416(0.0f, 0.01f, 0.0f);
            ItemRenderData itemRenderData = entry.getItemRenderData();
            // A texture override always uses index 0 when picking the layer render type.
            int textureIndex = timeDelta == null ? entry.getTextureIndex() : 0;
            // Visible only when method_4056 passes and method_5756 is false for the client player.
            boolean visible = method_4056((TEntity) livingEntity) && !livingEntity.method_5756(minecraft.field_1724);
            boolean glowing = minecraft.method_27022(livingEntity);
            // May return null, in which case the extra item layer below is skipped.
            class_1921 actualRenderType = resolveRenderType(timeDelta == null ? entry.getTextureLocation() : timeDelta, visible, glowing, itemRenderData.getLayers().getRenderType(textureIndex));
            // decides whether the layers are drawn before or after the extra render type
            boolean shouldRenderExtra = entry.shouldRenderExtra();
            RenderColor renderColor = getRenderColor(entry, packedOverlay, customRenderer, itemInHandRenderer, null, itemStacks);
            // Colour channels go from 0–255 to 0–1, so 255 becomes 1.0 and 51 becomes 0.2.
            renderItem(itemRenderData, entry, packedOverlay, customRenderer, itemInHandRenderer, null, itemStacks, packLight(livingEntity, getGlowAmount((TEntity) livingEntity, packedOverlay)), renderColor.getRed() / 255.0f, renderColor.getGreen() / 255.0f, renderColor.getBlue() / 255.0f, renderColor.getAlpha() / 255.0f);
            // This check and the later one test opposite values of shouldRenderExtra, so the
            // layers run at most once per draw, and never while method_7325 is true.
            if (shouldRenderExtra && !livingEntity.method_7325()) {
                renderLayers(entry, packedOverlay, customRenderer, itemInHandRenderer, itemStacks, maidEntityRenderer, materialSet);
            }
            if (actualRenderType != null) {
                renderItemLayer(itemRenderData, entry, packedOverlay, actualRenderType, customRenderer, itemInHandRenderer, textureIndex, null, itemStacks, packLight(livingEntity, getGlowAmount((TEntity) livingEntity, packedOverlay)), renderColor.getRed() / 255.0f, renderColor.getGreen() / 255.0f, renderColor.getBlue() / 255.0f, renderColor.getAlpha() / 255.0f);
            }
            if (!shouldRenderExtra && !livingEntity.method_7325()) {
                renderLayers(entry, packedOverlay, customRenderer, itemInHandRenderer, itemStacks, maidEntityRenderer, materialSet);
            }
            // Matches the push at the start of the block, so the transforms applied here stay out
            // of the caller's pose stack.
            customRenderer.method_22909();
        }
        ((EntityLayerRenderer) this).render(livingEntity, packedLight, packedOverlay, customRenderer, itemInHandRenderer, itemStacks);
    }

    protected void renderLayers(T entry, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, ModelPartEntry<?> partEntry, RenderParams params) {
        for (RenderLayer<T> renderlayer : layers) {
            // Each layer gets the entry's pivot X and Y plus the params' scale, headYaw and order.
            renderlayer.render(poseStack, bufferSource, packedLight, entry, partEntry.getPivotX(), partEntry.getPivotY(), partialTick, params.scale, params.headYaw, params.order);
        }
    }

    /**
     * Hook that returns 0 here; its result feeds packLight as the progress value.
     */
    protected float getGlowAmount(TEntity entity, float partialTick) {
        return 0.0F;
    }

    /**
     * Empty hook, run after the vehicle rotation and before the 0.01 upward shift.
     */
    protected void preRender(TEntity entity, class_4587 poseStack, float partialTick) {
    }

    @Override
    protected void method_4058(TEntity entity, class_4587 poseStack, float ageInTicks, float bodyYaw, float partialTick) {
        // Clears field_6213 and flag 4 only for the duration of the super call and restores both
        // afterwards, so the superclass transform sees zero and false while the entity keeps its
        // own state.
        int deathTime = entity.field_6213;
        boolean usingRiptide = entity.method_6123();
        if (deathTime > 0) {
            entity.field_6213 = 0;
        }
        if (usingRiptide) {
            ((LivingEntityAccessor) entity).invokeSetFlag(4, false);
        }
        if (entity.method_6101()) {
            Optional<class_2338> sleepingPos = entity.method_24832();
            if (sleepingPos.isPresent()) {
                Optional<class_2350> bedFacing = entity.method_37908().method_8320(sleepingPos.get()).method_28500(class_2383.field_11177);

                if (bedFacing.isPresent()) {
                    // Uses method_10161 of the method_10153 result times 90, so an index of 3
                    // gives 270.
                    bodyYaw = bedFacing.get().method_10153().method_10161() * 90;
                }
            }
        }
        super.method_4058(entity, poseStack, ageInTicks, bodyYaw, partialTick);

        if (deathTime > 0) {
            entity.field_6213 = deathTime;
        }

        if (usingRiptide) {
            ((LivingEntityAccessor) entity).invokeSetFlag(4, true);
        }
    }

    @Override
    public boolean method_3921(TEntity livingEntity) {
        // The limit is 32 when method_21751 is true and 64 otherwise; squared distances are
        // compared, so 64 becomes 4096.
        double renderDistance = (livingEntity.method_21751()) ? 32.0 : 64.0;
        double distanceSquared = this.field_4676.method_23168(livingEntity);
        if (distanceSquared >= renderDistance * renderDistance) {
            return false;
        } else {
            // Within range the result is true only for field_4678 of field_4676, and only when
            // method_16914 and class_310.method_1498 both hold.
            return livingEntity == this.field_4676.field_4678 && livingEntity.method_16914() && class_310.method_1498();
        }
    }

    /**
     * Returns the list's add result, which for this list is always true.
     */
    public final boolean addLayer(RenderLayer<T> renderlayer) {
        return this.layers.add(renderlayer);
    }

    @Override
    public class_4597 getBufferSource() {
        return this.bufferSource;
    }

    @Override
    public void setBufferSource(class_4597 bufferSource) {
        this.bufferSource = bufferSource;
    }
}
