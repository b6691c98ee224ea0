// Stand-in for the game's font under its Forge 1.16 (MCP) name: the game's one font; a text drawn in a frame is
// recorded there (GuiGraphics).
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;

public class FontRenderer {
    private final Font font;

    public FontRenderer(Font font) {
        this.font = font;
    }

    public Font font() {
        return font;
    }

    /** Wraps a text into lines at most maxWidth wide. */
    public List<IReorderingProcessor> func_238425_b_(ITextComponent text, int maxWidth) {
        return font.split(Component.literal(text.getString()), maxWidth).stream().<IReorderingProcessor>map(line -> line::text).toList();
    }

    /** Draws a line with its shadow; returns where it ends. */
    public int func_238407_a_(MatrixStack matrixStack, IReorderingProcessor text, float x, float y, int color) {
        GuiGraphics frame = GuiGraphics.of(matrixStack);
        return frame != null ? frame.drawString(font, text.text(), (int) x, (int) y, color) : (int) x + func_243245_a(text);
    }

    /** A line's width. */
    public int func_243245_a(IReorderingProcessor text) {
        return font.width(text);
    }
}
