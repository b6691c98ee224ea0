package com.obretra.bradetix;

import java.util.function.Consumer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a model in a GUI (a button's or a screen's preview). Drawing does nothing here; the
 * screen's preview keeps its model data, which the caller may change (the animation it plays).
 */
public final class ModelPreviewRenderer {
    private static final PlayerModelData PREVIEW = new PlayerModelData();

    private ModelPreviewRenderer() {
    }

    /**
     * A model with one of its textures, at x, y (its feet) and the scale.
     */
    public static void render(int x, int y, int scale, LocalPlayer player, ResourceLocation model, ResourceLocation texture) {
    }

    /**
     * The player's model at x, y, scaled and turned, with the skin, on the ground or not; the
     * preview's model data goes to the caller first.
     */
    public static void render(float x, float y, float scale, float rotationX, float rotationY, LocalPlayer player, ResourceLocation skin,
            ModelInfo2 animations, boolean showGround, Consumer<PlayerModelData> preview) {
        PREVIEW.setPlayer(player);
        PREVIEW.setTexture(skin);
        preview.accept(PREVIEW);
    }
}
