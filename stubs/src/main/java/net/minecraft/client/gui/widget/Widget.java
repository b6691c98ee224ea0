// Stand-in for the game's widget under its Forge 1.16 (MCP/SRG) names: its place and size, its alpha and message,
// whether the mouse is over it; clicking it inside presses it. Drawn in a frame, it is recorded there (as the later
// versions' widget of the same place, size and message) so the launcher prints and clicks it.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.util.text.ITextComponent;

public abstract class Widget extends AbstractGui {
    /** Width. */
    public int field_230688_j_;
    /** Height. */
    protected int field_230689_k_;
    /** x. */
    public int field_230690_l_;
    /** y. */
    public int field_230691_m_;
    /** Alpha. */
    protected float field_230695_q_ = 1.0F;
    private ITextComponent message;
    private boolean hovered;
    private AbstractWidget drawn;

    protected Widget(int x, int y, int width, int height, ITextComponent message) {
        this.field_230690_l_ = x;
        this.field_230691_m_ = y;
        this.field_230688_j_ = width;
        this.field_230689_k_ = height;
        this.message = message;
    }

    /** Draws it: the mouse position decides whether it is hovered. */
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        hovered = func_230992_c_(mouseX, mouseY);
        GuiGraphics frame = GuiGraphics.of(matrixStack);
        if (frame != null) frame.widget(drawn());
        func_230431_b_(matrixStack, mouseX, mouseY, partialTicks);
    }

    /** Draws the button. */
    public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    }

    /** Whether the mouse is over it. */
    public boolean func_230449_g_() {
        return hovered;
    }

    /** Its message. */
    public ITextComponent func_230458_i_() {
        return message;
    }

    /** Whether the point is inside it. */
    protected boolean func_230992_c_(double mouseX, double mouseY) {
        return mouseX >= field_230690_l_ && mouseY >= field_230691_m_ && mouseX < field_230690_l_ + field_230688_j_ && mouseY < field_230691_m_ + field_230689_k_;
    }

    /** Mouse clicked: a left click inside it clicks it. */
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (button != 0 || !func_230992_c_(mouseX, mouseY)) {
            return false;
        }
        func_230982_a_(mouseX, mouseY);
        return true;
    }

    /** On click. */
    public void func_230982_a_(double mouseX, double mouseY) {
    }

    /** The widget as a frame records it: this one's place, size and message. */
    private AbstractWidget drawn() {
        if (drawn == null) {
            drawn = new AbstractWidget(0, 0, 0, 0, Component.empty()) {
                @Override
                public int getX() {
                    return field_230690_l_;
                }

                @Override
                public int getY() {
                    return field_230691_m_;
                }

                @Override
                public int getWidth() {
                    return field_230688_j_;
                }

                @Override
                public int getHeight() {
                    return field_230689_k_;
                }

                @Override
                public Component getMessage() {
                    return Component.literal(func_230458_i_().getString());
                }
            };
        }
        return drawn;
    }
}
