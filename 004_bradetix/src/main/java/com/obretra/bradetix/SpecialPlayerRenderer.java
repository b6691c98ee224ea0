/*
 * Draws a player's held-item model in first person. It keeps one FirstPersonPlayerModel, rebuilt
 * when the player changes, and refreshes it. It stops early if there is no render state or model
 * data, or if a listener cancels the event. Otherwise it positions the pose by hand side and
 * renders the parts.
 */
package com.obretra.bradetix;

import net.minecraft.class_1306;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_746;

public class SpecialPlayerRenderer {
    private FirstPersonPlayerModel cachedRenderer = null;

    public void render(class_746 player, ModelContext2 context, PlayerModelCache cache2,
            class_1306 hand, class_4587 poseStack, class_4597 bufferSource, int i, float partialTick) {

        // The cached model is compared to the player by reference, so a different player instance
        // forces a new one.
        if (this.cachedRenderer == null || this.cachedRenderer.getEntity() != player) {
            this.cachedRenderer = new FirstPersonPlayerModel(player, cache2);
        }

        FirstPersonPlayerModel renderer = this.cachedRenderer;
        renderer.refreshModelIfStale();

        BaseEntityRenderState renderState = renderer.buildRenderState(partialTick);
        if (renderState == null) {
            return;
        }

        HeldItemModel heldItemModel = renderer.getModelData();
        if (heldItemModel == null) {
            return;
        }

        SpecialPlayerRenderEvent event = new SpecialPlayerRenderEvent(player, cache2, cache2.getModel());
        SpecialPlayerRenderEvent.Result result = ((SpecialPlayerRenderEvent.Listener) SpecialPlayerRenderEvent.EVENT.invoker()).onSpecialPlayerRender(event);
        if (result == SpecialPlayerRenderEvent.Result.CANCEL) {
            return;
        }

        // A texture set on the event replaces the cached one, and in that case the overlay value
        // passed on is 0 rather than the layer count.
        class_2960 texture = event.getTexture() == null ? cache2.getTexture() : event.getTexture();
        int overlayCoords = event.getTexture() == null ? cache2.getLayerCount() : 0;

        class_4588 vertexConsumer = bufferSource.getBuffer(TranslucentEntityRenderType.fromIdentifier(texture));
        int shaderIndex = hand == class_1306.field_6182 ? 0x1 : 0x2;

        // Every early return comes before this push, so the push and the pop at the end stay
        // balanced.
        poseStack.method_22903();

        if (hand == class_1306.field_6182) {
            poseStack.method_22904(0.25, 1.8, 0.0);
        } else {
            poseStack.method_22904(-0.25, 1.8, 0.0);
        }

        // Negating x and y turns the model half a turn about the z axis before it is drawn.
        poseStack.method_22905(-1.0F, -1.0F, 1.0F);
        ModelRenderHelper.renderModel(vertexConsumer, poseStack.method_23760(), heldItemModel.getPartOrder(), heldItemModel.getParts(), heldItemModel.getPartTransforms(), overlayCoords, shaderIndex, i, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.method_22909();
    }
}
