// Stand-in for Minecraft's screen: a titled container of widgets sized to the GUI; init posts
// NeoForge's ScreenEvent.Init (Pre and Post) around the screen's own init, Esc closes it. Forge
// screens override the SRG-named methods: the Mojang-named ones call them, and they hold the work.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
    protected final Component title;
    private final List<GuiEventListener> children = new ArrayList<>();
    public final List<Renderable> renderables = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    public Component getTitle() {
        return title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        this.f_96541_ = minecraft;
        this.f_96547_ = font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        clearWidgets();
        // Every call runs init, even on a screen that was already set up, while Minecraft's screen
        // repositions its existing widgets in that case.
        if (NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Pre(this, children, this::addEventWidget, this::removeWidget)).isCanceled()) return;
        init();
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addEventWidget, this::removeWidget));
    }

    protected void init() {
        m_7856_();
    }

    protected void rebuildWidgets() {
        clearWidgets();
        init();
    }

    private void addEventWidget(GuiEventListener listener) {
        if (listener instanceof Renderable renderable) renderables.add(renderable);
        children.add(listener);
    }

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    protected void removeWidget(GuiEventListener widget) {
        if (widget instanceof Renderable renderable) renderables.remove(renderable);
        children.remove(widget);
    }

    protected void clearWidgets() {
        renderables.clear();
        children.clear();
        setFocused(null);
    }

    @Override
    public List<? extends GuiEventListener> children() {
        return children;
    }

    protected void setInitialFocus(GuiEventListener listener) {
        setFocused(listener);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws nothing in this stub, while Minecraft's screen fills the background behind its
     * widgets.
     */
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only Esc is handled before the focused child gets the key, unlike Minecraft, which also
        // moves focus with Tab and the arrow keys.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && shouldCloseOnEsc()) {
            onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    public void onClose() {
        m_7379_();
    }

    public void tick() {
    }

    public void added() {
    }

    public void removed() {
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // The horizontal scroll amount is dropped, so children always receive zero for scrollX.
        return m_6050_(mouseX, mouseY, scrollY);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        return m_5534_(codePoint, modifiers);
    }

    public static boolean hasControlDown() {
        // Read from NeoForge's active key modifier here, unlike Minecraft, which checks whether a
        // Control key is held down on the keyboard.
        return net.neoforged.neoforge.client.settings.KeyModifier.getActiveModifier() == net.neoforged.neoforge.client.settings.KeyModifier.CONTROL;
    }

    // SRG names (Forge): minecraft, font, width, height; init, render, mouseClicked, mouseReleased, mouseDragged,
    // mouseScrolled (one scroll delta), charTyped, onClose, isPauseScreen, hasControlDown
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;

    protected void m_7856_() {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_6305_(graphics.pose(), mouseX, mouseY, partialTick);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return super.mouseClicked(mouseX, mouseY, button);
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return super.mouseReleased(mouseX, mouseY, button);
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return super.mouseScrolled(mouseX, mouseY, 0, delta);
    }

    public boolean m_5534_(char codePoint, int modifiers) {
        return super.charTyped(codePoint, modifiers);
    }

    public void m_7379_() {
        minecraft.setScreen(null);
    }

    public boolean m_7043_() {
        return true;
    }

    public static boolean m_96639_() {
        return hasControlDown();
    }

    // SRG names (Forge 1.19): renderables; render, renderBackground and renderTooltip through the frame's pose stack,
    // addRenderableWidget, clearWidgets
    protected final List<Renderable> f_169369_ = renderables;

    public void m_6305_(com.mojang.blaze3d.vertex.PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        GuiGraphics graphics = GuiGraphics.of(poseStack);
        for (Renderable renderable : List.copyOf(renderables)) renderable.render(graphics, mouseX, mouseY, partialTick);
    }

    public void m_7333_(com.mojang.blaze3d.vertex.PoseStack poseStack) {
    }

    public void m_96602_(com.mojang.blaze3d.vertex.PoseStack poseStack, Component text, int mouseX, int mouseY) {
        GuiGraphics graphics = GuiGraphics.of(poseStack);
        if (graphics != null) graphics.renderComponentTooltip(font, List.of(text), mouseX, mouseY);
    }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        return addRenderableWidget(widget);
    }

    protected void m_169413_() {
        clearWidgets();
    }
}
