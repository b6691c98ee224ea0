package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_490;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * What the renderer is drawing now: a preview (model screens, the HUD's extra player), the GUI
 * (inventory), and whether render state is built on worker threads; and the drawing of a preview.
 */
public final class EntityPreviewRenderer {
    private static boolean previewRendering;
    private static boolean guiRendering;
    private static boolean multithreadedRendering;

    public static boolean isPreviewRendering() {
        return previewRendering;
    }

    public static boolean isGuiRendering() {
        return guiRendering;
    }

    /** Set while the inventory screen draws an entity (InventoryScreenMixin). */
    public static void setInventoryPreview(boolean rendering) {
        guiRendering = rendering;
    }

    public static boolean isMultithreadedRendering() {
        return multithreadedRendering;
    }

    /**
     * Before an entity is drawn with its model: in multithreaded rendering its model's state for this frame starts
     * building on a worker, which the renderer then collects (AbstractModelEntityRenderer.buildRenderState); a
     * preview's entity builds its state as it is drawn.
     */
    public static void renderPreview(class_1297 entity, class_4587 poseStack, float partialTick) {
        if (multithreadedRendering && !previewRendering) {
            entity.getTrackers().filter(AbstractModelEntityRenderer::isAsyncRenderable).ifPresent(model -> model.prepareRenderAsync(partialTick));
        }
    }

    /**
     * The pose a preview faces the viewer with (upside down, as the game's inventory draws
     * entities).
     */
    public static Quaternionf getDefaultPose() {
        return new Quaternionf().rotateZ((float) Math.PI);
    }

    /**
     * Forge 1.16: draws the player at (x, y) (its feet) with the scale, wearing a model with one of
     * its textures, as a model screen's button previews it; drawing does nothing here.
     */
    public static void render(int x, int y, int scale, net.minecraft.client.entity.player.ClientPlayerEntity player,
            net.minecraft.util.ResourceLocation model, net.minecraft.util.ResourceLocation texture) {
    }

    /**
     * Draws a preview entity at (x, y) (its feet) with the scale through the player renderer, as a model card
     * previews a model (animated: it plays its animations; following: it looks at the cursor); drawing does nothing
     * here.
     */
    public static void render(float x, float y, float scale, float partialTick, PreviewPlayerEntity preview, CustomPlayerRenderer renderer,
            boolean animated, boolean following) {
    }

    /**
     * Draws the entity at (x, y) with the given scale, turned by yaw degrees, as the inventory
     * draws the player; its model renders as a preview meanwhile.
     */
    public static void render(class_332 graphics, class_1309 entity, float x, float y, float scale, float yaw, int z, Quaternionf pose) {
        previewRendering = true;
        try {
            Quaternionf rotation = new Quaternionf(pose).rotateY((float) Math.toRadians(yaw));
            class_490.method_48472(graphics, x, y, scale, new Vector3f(0.0f, 0.0f, z), rotation, null, entity);
        } finally {
            previewRendering = false;
        }
    }
}
