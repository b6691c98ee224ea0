// Stand-in for the game's screen under its Forge 1.16 (MCP/SRG) names. It is the game's one screen class (a Screen
// of the later versions' names), so the game opens, draws and clicks it: init sets the 1.16 fields and calls the 1.16
// init, drawing calls the 1.16 render (its texts recorded in the frame), clicks go to the 1.16 mouseClicked.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen extends net.minecraft.client.gui.screens.Screen {
    /** The game. */
    protected Minecraft field_230706_i_;
    /** Width. */
    public int field_230708_k_;
    /** Height. */
    public int field_230709_l_;
    /** The font. */
    protected FontRenderer field_230712_o_;
    private GuiGraphics frame;

    protected Screen(ITextComponent title) {
        super(Component.literal(title.getString()));
    }

    @Override
    protected void init() {
        field_230706_i_ = minecraft;
        field_230708_k_ = width;
        field_230709_l_ = height;
        field_230712_o_ = new FontRenderer(font);
        func_231160_c_();
    }

    /** Init: lays out the screen. */
    protected void func_231160_c_() {
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        frame = graphics;
        func_230430_a_(new MatrixStack(), mouseX, mouseY, partialTick);
        frame = null;
    }

    /** Render. */
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        super.render(frame, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return func_231044_a_(mouseX, mouseY, button);
    }

    /** Mouse clicked. */
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /** Whether the game pauses while it is open. */
    public boolean func_231177_au__() {
        return true;
    }

    /** Draws a text centred on x. */
    public void func_238471_a_(MatrixStack matrixStack, FontRenderer font, String text, int x, int y, int color) {
        if (frame != null) frame.drawCenteredString(font.font(), text, x, y, color);
    }

    /** The depth it draws at. */
    public int func_230927_p_() {
        return 0;
    }
}
