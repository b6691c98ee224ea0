/*
 * Panel tied to one maid entity: its slots are MaidModelSelectScreen buttons carrying that maid,
 * and its background draws a live preview of the maid's current model. Nothing is drawn when the
 * maid reports no model state.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_332;

public class MaidInventoryPanel extends LabelWidget {
    private final EntityMaid maid;

    public MaidInventoryPanel(ScreenBase screenBase, String str, ModelContext2 context2, EntityMaid maidEntity) {
        super(screenBase, str, context2);
        this.maid = maidEntity;
    }

    @Override
    protected PlayerTextureButton createSlot(int position, int red, PreviewPlayerEntity playerEntity, int green) {
        return new MaidModelSelectScreen(position, red, playerEntity, maid, green, context);
    }

    @Override
    protected void renderBackground(class_332 guiGraphics, int left, int top, int right, int bottom, float partialTick) {
        // Clips the preview to the given bounds; the scissor is disabled afterwards so later GUI
        // drawing is not clipped.
        RenderSystem.enableScissor(left, top, right, bottom);
        maid.O0O0oo0OOOoOOO0oOooOoooO().ifPresent(modelState -> {
            // The shared preview context must hold the maid's current model and texture names
            // before it is rendered.
            previewContext.prepare(modelState.getModelName(), modelState.getTextureName());
            // The preview sits at a fixed point from the panel origin, shifted by offsetX and
            // offsetY.
            EntityPreviewRenderer.render(
                    baseX + 149.5f + 40.0f + offsetX,
                    baseY + 117.5f + 80.0f + offsetY,
                    scale,
                    rotationX,
                    rotationY,
                    partialTick,
                    previewContext,
                    AnimationDispatcher.get(),
                    modelCache
            );
        });
        RenderSystem.disableScissor();
    }
}
