// Stand-in for the game's GUI drawing helpers before 1.19.3 (SRG names), which screens and widgets extend: they draw
// through a pose stack, the frame's (see GuiGraphics.of); fills and images draw nothing, texts are recorded.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public abstract class GuiComponent {
    /** fillGradient (SRG name). */
    protected void m_93179_(PoseStack poseStack, int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    /** blit (SRG name): a part of the bound texture. */
    public static void m_93160_(PoseStack poseStack, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight,
            int textureWidth, int textureHeight) {
    }

    /** drawCenteredString (SRG names): a text centred on x. */
    public static void m_93208_(PoseStack poseStack, Font font, String text, int x, int y, int color) {
        GuiGraphics graphics = GuiGraphics.of(poseStack);
        if (graphics != null) graphics.drawCenteredString(font, text, x, y, color);
    }

    public static void m_93215_(PoseStack poseStack, Font font, Component text, int x, int y, int color) {
        m_93208_(poseStack, font, text.getString(), x, y, color);
    }

    public static void m_168749_(PoseStack poseStack, Font font, FormattedCharSequence text, int x, int y, int color) {
        m_93208_(poseStack, font, text.text(), x, y, color);
    }

    /** getBlitOffset (SRG name): the depth things are drawn at. */
    public int m_93252_() {
        return 0;
    }
}
