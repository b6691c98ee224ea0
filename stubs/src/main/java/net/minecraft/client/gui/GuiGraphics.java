// Stand-in for Minecraft's GUI drawing context: draws nothing, but records the widgets and texts
// drawn in a frame (top to bottom) so the launcher can print what the player would see.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** One thing drawn: a widget, or a text at a position. */
    public record Drawn(int x, int y, String text, AbstractWidget widget) {}

    private final List<Drawn> drawn;
    // a MatrixStack: the pose stack under Forge 1.16's name, which 1.16 screens draw through
    private final com.mojang.blaze3d.vertex.PoseStack pose = new com.mojang.blaze3d.matrix.MatrixStack();
    private static final java.util.Map<com.mojang.blaze3d.vertex.PoseStack, GuiGraphics> BY_POSE = new java.util.WeakHashMap<>();

    {
        BY_POSE.put(pose, this);
    }

    /** The frame whose pose stack this is (the code before 1.19.3 draws through the pose stack alone), or null. */
    public static GuiGraphics of(com.mojang.blaze3d.vertex.PoseStack pose) {
        return BY_POSE.get(pose);
    }

    public GuiGraphics() {
        this.drawn = new ArrayList<>();
    }

    /** A context drawing into the same frame as another (its record of what is drawn). */
    protected GuiGraphics(GuiGraphics frame) {
        this.drawn = frame.drawn;
    }

    public List<Drawn> drawn() {
        List<Drawn> sorted = new ArrayList<>(drawn);
        sorted.sort(Comparator.comparingInt(Drawn::y).thenComparingInt(Drawn::x));
        return sorted;
    }

    public void widget(AbstractWidget widget) {
        drawn.add(new Drawn(widget.getX(), widget.getY(), widget.getMessage().getString(), widget));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight,
                     int textureWidth, int textureHeight) {
    }

    public void blitWithBorder(ResourceLocation texture, int x, int y, int u, int v, int width, int height, int textureWidth,
                               int textureHeight, int topBorder, int bottomBorder, int leftBorder, int rightBorder) {
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    public com.mojang.blaze3d.vertex.PoseStack pose() {
        return pose;
    }

    /** A tooltip: its lines, drawn at the mouse. */
    public void renderComponentTooltip(Font font, List<Component> lines, int mouseX, int mouseY) {
        for (int i = 0; i < lines.size(); i++) drawString(font, lines.get(i), mouseX + 12, mouseY - 12 + i * 10, 0xFFFFFF);
    }

    public int drawString(Font font, net.minecraft.util.FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.text(), x, y, color, shadow);
    }

    public void drawCenteredString(Font font, net.minecraft.util.FormattedCharSequence text, int x, int y, int color) {
        drawString(font, text.text(), x - font.width(text) / 2, y, color, true);
    }

    public int guiWidth() {
        return Minecraft.getInstance().getWindowGuiWidth();
    }

    public int guiHeight() {
        return Minecraft.getInstance().getWindowGuiHeight();
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(x, y, text, null));
        return x + font.width(text);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color, true);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x - font.width(text) / 2, y, color, true);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    // SRG names (Forge): pose, fill (with z), fillGradient, hLine, vLine, drawString, drawCenteredString
    public com.mojang.blaze3d.vertex.PoseStack m_280168_() {
        return pose();
    }

    public void m_280046_(int x1, int y1, int x2, int y2, int z, int color) {
        fill(x1, y1, x2, y2, color);
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        fillGradient(x1, y1, x2, y2, colorFrom, colorTo);
    }

    public void m_280656_(int x1, int x2, int y, int color) {
        fill(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color);
    }

    public void m_280315_(int x, int y1, int y2, int color) {
        fill(x, Math.min(y1, y2) + 1, x + 1, Math.max(y1, y2), color);
    }

    public int m_280648_(Font font, net.minecraft.util.FormattedCharSequence text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        drawCenteredString(font, text, x, y, color);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text, x, y, color);
    }
}
