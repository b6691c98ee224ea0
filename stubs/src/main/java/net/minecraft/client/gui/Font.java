// Stand-in for Minecraft's font: every character is 6 pixels wide and a line 9 pixels high.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    public int width(net.minecraft.util.FormattedCharSequence text) {
        return width(text.text());
    }

    /** Wraps the text into lines at most maxWidth wide, breaking at spaces where it can. */
    public java.util.List<net.minecraft.util.FormattedCharSequence> split(Component text, int maxWidth) {
        java.util.List<net.minecraft.util.FormattedCharSequence> lines = new java.util.ArrayList<>();
        String rest = text.getString();
        int perLine = Math.max(1, maxWidth / 6);
        while (rest.length() > perLine) {
            int cut = rest.lastIndexOf(' ', perLine);
            if (cut <= 0) cut = perLine;
            lines.add(net.minecraft.util.FormattedCharSequence.forward(rest.substring(0, cut)));
            rest = rest.substring(cut).stripLeading();
        }
        lines.add(net.minecraft.util.FormattedCharSequence.forward(rest));
        return lines;
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth) / 6));
    }

    // SRG names (Forge): lineHeight; split, width(FormattedCharSequence)
    public final int f_92712_ = lineHeight;

    public java.util.List<net.minecraft.util.FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        return split(text, maxWidth);
    }

    public int m_92724_(net.minecraft.util.FormattedCharSequence text) {
        return width(text);
    }

    // SRG names (Forge 1.19): lineHeight; draw (through the frame's pose stack), width
    public final int f_92710_ = lineHeight;

    public int m_92883_(com.mojang.blaze3d.vertex.PoseStack poseStack, String text, float x, float y, int color) {
        GuiGraphics graphics = GuiGraphics.of(poseStack);
        return graphics == null ? (int) x + width(text) : graphics.drawString(this, text, (int) x, (int) y, color);
    }

    public int m_92895_(String text) {
        return width(text);
    }
}
