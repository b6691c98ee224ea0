// Stand-in for Minecraft's widget: position, size, message, tooltip, active/visible/focused state.
// Rendering records the widget in the frame, then runs its own renderWidget (which records its texts).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends net.minecraft.client.gui.GuiComponent implements Renderable, GuiEventListener {
    protected int width;
    protected int height;
    private int x;
    private int y;
    private Component message;
    private Tooltip tooltip;
    private boolean focused;
    public boolean active = true;
    public boolean visible = true;
    protected boolean isHovered;
    protected float alpha = 1.0F;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        isHovered = isMouseOver(mouseX, mouseY);
        graphics.widget(this);
        renderWidget(graphics, mouseX, mouseY, partialTick);
    }

    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_6303_(graphics.pose(), mouseX, mouseY, partialTick);
        extractWidgetRenderState(new net.minecraft.client.gui.GuiGraphicsExtractor(graphics), mouseX, mouseY, partialTick);
    }

    /** The later versions' drawing of a widget. */
    protected void extractWidgetRenderState(net.minecraft.client.gui.GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** The later form: the widget's text, scrolled to fit. */
    protected void extractScrollingStringOverContents(net.minecraft.client.gui.GuiGraphicsExtractor.TextRenderer textRenderer, Component message, int margin) {
        textRenderer.accept(getX() + margin, getY() + (height - 8) / 2, message);
    }

    protected void renderScrollingString(GuiGraphics graphics, Font font, int margin, int color) {
        // The text is drawn once at its left margin, neither scrolled nor clipped to the widget as
        // Minecraft does for text wider than the widget.
        graphics.drawString(font, getMessage(), x + margin, y + (height - font.lineHeight) / 2, color);
    }

    protected void updateWidgetNarration(NarrationElementOutput output) {
    }

    protected void defaultButtonNarrationText(NarrationElementOutput output) {
    }

    public boolean isHovered() {
        return isHovered;
    }

    public boolean isHoveredOrFocused() {
        return isHovered || focused;
    }

    public int getFGColor() {
        return active ? 0xFFFFFF : 0xA0A0A0;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Unlike Minecraft, which plays the button click sound before calling onClick, this stub
        // plays no sound.
        if (!active || !visible || button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        // Here only visibility and bounds decide, so an inactive widget still counts as under the
        // mouse, unlike Minecraft, whose test also requires the widget to be active.
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
        this.f_93620_ = x;
    }

    public void setY(int y) {
        this.y = y;
        this.f_93621_ = y;
    }

    public void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBottom() {
        return y + height;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    // SRG names (Forge 1.19): width, height, x, y (kept with the Mojang-named ones); renderButton (drawn through the
    // frame's pose stack; renderWidget calls it), isHoveredOrFocused, getMessage, clicked
    protected int f_93618_;
    protected int f_93619_;
    protected int f_93620_;
    protected int f_93621_;

    public void m_6303_(com.mojang.blaze3d.vertex.PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    }

    public boolean m_198029_() {
        return isHoveredOrFocused();
    }

    public Component m_6035_() {
        return getMessage();
    }

    protected boolean m_93680_(double mouseX, double mouseY) {
        // its own bounds test: a widget's isMouseOver may be made of it (1.19's ModelSelectButton)
        return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
