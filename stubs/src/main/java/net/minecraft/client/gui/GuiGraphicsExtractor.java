// Stand-in for the game's GUI drawing context under its later name: records the widgets and texts drawn, as
// GuiGraphics does; entities drawn into the GUI draw nothing.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class GuiGraphicsExtractor extends GuiGraphics {
    /** Draws into the given frame. */
    public GuiGraphicsExtractor(GuiGraphics frame) {
        super(frame);
    }

    /** How text reacts to the mouse (later versions). */
    public enum HoveredTextEffects {
        NONE
    }

    /** Draws a widget's text at a place. */
    @FunctionalInterface
    public interface TextRenderer {
        void accept(int x, int y, net.minecraft.network.chat.Component text);
    }

    public TextRenderer textRenderer(HoveredTextEffects effects) {
        return (x, y, text) -> drawString(net.minecraft.client.Minecraft.getInstance().font, text, x, y, -1);
    }

    public TextRenderer textRendererForWidget(net.minecraft.client.gui.components.AbstractWidget widget, HoveredTextEffects effects) {
        return textRenderer(effects);
    }

    public void text(Font font, net.minecraft.network.chat.Component text, int x, int y, int color, boolean shadow) {
        drawString(font, text, x, y, color, shadow);
    }

    public void text(Font font, net.minecraft.util.FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        drawString(font, text, x, y, color, shadow);
    }

    public void centeredText(Font font, net.minecraft.network.chat.Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void centeredText(Font font, net.minecraft.util.FormattedCharSequence text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void blit(com.mojang.blaze3d.pipeline.RenderPipeline pipeline, net.minecraft.resources.ResourceLocation texture, int x, int y,
                     float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blit(texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    /** A tooltip drawn over the next frame (nothing is drawn here). */
    public void setTooltipForNextFrame(Font font, java.util.List<net.minecraft.network.chat.Component> lines, java.util.Optional<?> image, int x, int y) {
    }

    public void entity(EntityRenderState state, float scale, Vector3f translation, Quaternionf rotation, Quaternionf cameraRotation,
                       int left, int top, int right, int bottom) {
    }
}
