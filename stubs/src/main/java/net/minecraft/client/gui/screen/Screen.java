// Stand-in for the game's screen under its Forge 1.16 (MCP/SRG) names: the game's screen (opened, drawn, clicked and
// closed as the later versions' screen is), with the 1.16 members its screens override: init, render (through the
// frame's matrix stack: its buttons, then what the screen draws), mouse click (the first button under the mouse), and
// the buttons it adds.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.network.chat.Component;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public abstract class Screen extends net.minecraft.client.gui.screens.Screen {
    /** The game. */
    protected Minecraft field_230706_i_;
    /** Width. */
    public int field_230708_k_;
    /** Height. */
    public int field_230709_l_;
    /** The font. */
    protected FontRenderer field_230712_o_;
    private final List<Widget> buttons = new ArrayList<>();

    protected Screen(ITextComponent title) {
        super(Component.literal(title.getString()));
    }

    @Override
    protected void init() {
        field_230706_i_ = minecraft;
        field_230708_k_ = width;
        field_230709_l_ = height;
        field_230712_o_ = minecraft.field_71466_p;
        buttons.clear();
        func_231160_c_();
    }

    /** Init: adds the buttons. */
    protected void func_231160_c_() {
    }

    /** Adds a button. */
    protected <T extends Widget> T func_230480_a_(T button) {
        buttons.add(button);
        return button;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        func_230430_a_((MatrixStack) graphics.pose(), mouseX, mouseY, partialTicks);
    }

    /** Render: the buttons. */
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (Widget button : List.copyOf(buttons)) button.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return func_231044_a_(mouseX, mouseY, button);
    }

    /** Mouse clicked: the first button under the mouse takes the click. */
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (Widget widget : List.copyOf(buttons)) {
            if (widget.func_231044_a_(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /** Whether the game pauses while it is open. */
    public boolean func_231177_au__() {
        return true;
    }

    /** The depth it draws at. */
    public int func_230927_p_() {
        return 0;
    }

    /** Draws a text centred on x. */
    public static void func_238471_a_(MatrixStack matrixStack, FontRenderer font, String text, int x, int y, int color) {
        AbstractGui.func_238472_a_(matrixStack, font, new StringTextComponent(text), x, y, color);
    }
}
