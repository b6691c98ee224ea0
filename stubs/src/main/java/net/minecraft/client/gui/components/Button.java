// Stand-in for Minecraft's button: runs its press action when clicked or activated with Enter/Space.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import org.lwjgl.glfw.GLFW;

public class Button extends AbstractWidget {
    protected static final CreateNarration DEFAULT_NARRATION = message -> message.get();
    protected final OnPress onPress;

    /** Public before 1.19.3 (the Forge 1.19 code builds buttons with it). */
    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        // The narration argument is dropped in this stub, while Minecraft's button keeps it for
        // narrating the button.
        this(x, y, width, height, message, onPress);
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void onPress() {
        m_5691_();
    }

    /** The later form: pressed by an input with its modifier keys. */
    public void onPress(net.minecraft.client.input.InputWithModifiers input) {
        onPress();
    }

    /** The later versions draw a button's contents here (its sprite and label). */
    @Override
    protected void extractWidgetRenderState(net.minecraft.client.gui.GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractContents(graphics, mouseX, mouseY, partialTick);
    }

    protected void extractContents(net.minecraft.client.gui.GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    protected void extractDefaultSprite(net.minecraft.client.gui.GuiGraphicsExtractor graphics) {
    }

    protected void extractDefaultLabel(net.minecraft.client.gui.GuiGraphicsExtractor.TextRenderer textRenderer) {
        textRenderer.accept(getX() + 2, getY() + (height - 8) / 2, getMessage());
    }

    /** onPress (SRG name, Forge 1.19): the buttons of that version override it. */
    public void m_5691_() {
        onPress.onPress(this);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress(new net.minecraft.client.input.KeyEvent(0, 0, 0));
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only Enter and Space are taken here, and no sound is played, unlike Minecraft, which
        // also accepts keypad Enter and plays the click sound.
        if (!active || !visible || keyCode != GLFW.GLFW_KEY_ENTER && keyCode != GLFW.GLFW_KEY_SPACE) return false;
        onPress(new net.minecraft.client.input.KeyEvent(keyCode, scanCode, modifiers));
        return true;
    }

    public interface CreateNarration {
        MutableComponent createNarrationMessage(java.util.function.Supplier<MutableComponent> message);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;
        private Tooltip tooltip;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder bounds(int x, int y, int width, int height) {
            return pos(x, y).size(width, height);
        }

        public Builder tooltip(Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Button build() {
            Button button = new Button(x, y, width, height, message, onPress);
            button.setTooltip(tooltip);
            return button;
        }
    }
}
