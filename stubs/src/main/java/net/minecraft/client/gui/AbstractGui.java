// Stand-in for the game's GUI drawing base under its Forge 1.16 (MCP/SRG) names: gradients, centred texts and
// textures; drawing does nothing, but a text drawn in a frame is recorded there (GuiGraphics) so the launcher prints it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.text.ITextComponent;

public abstract class AbstractGui {
    /** Fills a rectangle with a vertical gradient. */
    protected void func_238468_a_(MatrixStack matrixStack, int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    /** Draws a text centred on x. */
    public static void func_238472_a_(MatrixStack matrixStack, FontRenderer font, ITextComponent text, int x, int y, int color) {
        GuiGraphics frame = GuiGraphics.of(matrixStack);
        if (frame != null && !text.getString().isEmpty()) frame.drawCenteredString(font.font(), text.getString(), x, y, color);
    }

    /** Draws part of the bound texture. */
    public static void func_238466_a_(MatrixStack matrixStack, int x, int y, int width, int height, float u, float v,
                                      int uWidth, int vHeight, int textureWidth, int textureHeight) {
    }
}
