/*
 * Draws a ModelRenderState into an offscreen picture-in-picture texture for the GUI.
 * renderToTexture passes the state to renderModel. renderModel applies the state's transform and
 * then submits three groups in order: block models resolved into one reused BlockModelRenderState,
 * then block entity render states, then entity render states. Every submission goes to the game
 * renderer's feature dispatcher, and nothing is drawn until the final renderAllFeatures call.
 */
package com.bradetix;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.feature.FeatureRenderDispatcher;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;

import org.jspecify.annotations.NonNull;

public class ModelPreviewRenderer extends PictureInPictureRenderer<ModelRenderState> {

    private static final BlockDisplayContext DISPLAY_CONTEXT = BlockDisplayContext.create();

    private final BlockModelRenderState renderState;

    private final BlockModelResolver blockModelResolver;

    private final EntityRenderDispatcher entityRenderDispatcher;

    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;

    public ModelPreviewRenderer(final MultiBufferSource.BufferSource multiBufferSource, final BlockModelResolver blockModelResolver, final EntityRenderDispatcher entityRenderDispatcher, final BlockEntityRenderDispatcher blockEntityRenderDispatcher) {
        super(multiBufferSource);
        this.renderState = new BlockModelRenderState();
        this.blockModelResolver = blockModelResolver;
        this.entityRenderDispatcher = entityRenderDispatcher;
        this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
    }

    protected void renderModel(final ModelRenderState modelRenderState, final PoseStack poseStack) {
        // Switches lighting to the entity-in-UI setup before anything is submitted, so every part
        // of the preview is lit the same way.
        Minecraft.getInstance().gameRenderer.getLighting().setupFor(Lighting.Entry.ENTITY_IN_UI);
        FeatureRenderDispatcher featureRenderDispatcher = Minecraft.getInstance().gameRenderer.getFeatureRenderDispatcher();
        poseStack.pushPose();
        // Multiplies the model transform into the current pose, so every part offset below is
        // expressed in model space.
        poseStack.last().mulPose(modelRenderState.getTransform());
        for (ModelRenderState.BlockPart blockItem : modelRenderState.getBlockParts()) {
            // Each block part is offset and then translated back by the same amount instead of
            // being pushed and popped; e.g. an offset of (1, 0, 2) is undone by (-1, 0, -2),
            // leaving the model transform for the next part.
            poseStack.translate(blockItem.getOffset().x, blockItem.getOffset().y, blockItem.getOffset().z);
            // The same render state object is refilled for every block part with that part's block
            // state.
            this.blockModelResolver.update(this.renderState, blockItem.getState(), DISPLAY_CONTEXT);
            this.renderState.submit(poseStack, featureRenderDispatcher.getSubmitNodeStorage(), -1, OverlayTexture.NO_OVERLAY, -1);
            poseStack.translate(-blockItem.getOffset().x, -blockItem.getOffset().y, -blockItem.getOffset().z);
        }
        // One default camera state is shared by the block entity and entity submissions.
        CameraRenderState cameraRenderState = new CameraRenderState();
        for (ModelRenderState.EntityPart fixedItem : modelRenderState.getEntityParts()) {
            // Each block entity part gets its own push and pop, so every translation made inside
            // the loop is discarded before the next part.
            poseStack.pushPose();
            poseStack.translate(fixedItem.getOffset().x, fixedItem.getOffset().y, fixedItem.getOffset().z);
            this.blockEntityRenderDispatcher.submit(fixedItem.getRenderState(), poseStack, featureRenderDispatcher.getSubmitNodeStorage(), cameraRenderState);
            poseStack.translate(-fixedItem.getRenderState().blockPos.getX(), -fixedItem.getRenderState().blockPos.getY(), -fixedItem.getRenderState().blockPos.getZ());
            poseStack.translate(-fixedItem.getOffset().x, -fixedItem.getOffset().y, -fixedItem.getOffset().z);
            poseStack.popPose();
        }
        for (ModelRenderState.EntityEntry entityItem : modelRenderState.getEntityEntries()) {
            EntityRenderState entityRenderState = entityItem.getRenderState();
            // Entities are placed at the coordinates stored in their own render state, with no
            // part offset applied.
            this.entityRenderDispatcher.submit(entityRenderState, cameraRenderState, entityRenderState.x, entityRenderState.y, entityRenderState.z, poseStack, featureRenderDispatcher.getSubmitNodeStorage());
        }
        poseStack.popPose();
        // Renders the features submitted above, after popPose has restored the stack.
        featureRenderDispatcher.renderAllFeatures();
    }

    @Override
    public @NonNull Class<ModelRenderState> getRenderStateClass() {
        return ModelRenderState.class;
    }

    @Override
    protected @NonNull String getTextureLabel() {
        return "ysm";
    }

    @Override
    protected void renderToTexture(PictureInPictureRenderState pipRenderState, PoseStack poseStack) {
        // The cast relies on this renderer receiving only ModelRenderState instances, the class
        // that getRenderStateClass reports.
        this.renderModel((ModelRenderState) pipRenderState, poseStack);
    }
}
