/*
 * Mouse-driven editor for the extra player view. It loads four RenderConfig values into fields,
 * lets the user change them, and writes them back when m_7379_ runs. handleX/handleY is the box's
 * top-left corner, offsetX sets the box size and the scale passed to ExtraRenderHelper, and
 * offsetY is passed on as the yaw. A press on a grab square sets a drag flag, a drag updates the
 * matching field, and a release clears both flags; the draw method reads the fields every frame.
 */
package com.obretra.bradetix;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

public class ExtraPlayerRenderScreen extends Screen {
    private static final char RESET_KEY = 'r';

    private int handleX;
    private int handleY;

    private float offsetX;
    private float offsetY;

    private boolean draggingHandle = false;
    private boolean draggingOffset = false;

    public ExtraPlayerRenderScreen() {
        super(Component.m_237113_("YSM Extra Player Render Config GUI"));
        this.handleX = RenderConfig.EXTRA_PLAYER_X.get();
        this.handleY = RenderConfig.EXTRA_PLAYER_Y.get();
        // The config value is unboxed as a double before it is narrowed to float.
        this.offsetX = (float) ((double) RenderConfig.EXTRA_PLAYER_SCALE.get());
        this.offsetY = (float) ((double) RenderConfig.EXTRA_PLAYER_YAW.get());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x1 = this.handleX;
        int y1 = this.handleY;
        // The box is offsetX wide and twice as tall. With handle (10, 10) and offsetX 40 it spans
        // (10, 10) to (50, 90); offsetY does not affect it.
        int x2 = (int) (x1 + this.offsetX * 1.0F);
        int y2 = (int) (y1 + this.offsetX * 2.0F);
        graphics.m_280315_(this.f_96543_ / 2 - 1, -2, this.f_96544_ + 2, -1610612737); // center vertical
        graphics.m_280656_(-2, this.f_96543_ + 2, this.f_96544_ / 2 - 1, -1610612737); // center horizontal
        graphics.m_280315_(10, -2, this.f_96544_ + 2, -1610612737);
        graphics.m_280315_(this.f_96543_ - 10, -2, this.f_96544_ + 2, -1610612737);
        graphics.m_280656_(-2, this.f_96543_ + 2, 10, -1610612737);
        graphics.m_280656_(-2, this.f_96543_ + 2, this.f_96544_ - 10, -1610612737);
        graphics.m_280315_(x1, y1, y2, -65536); // 实体左
        graphics.m_280315_(x2, y1, y2, -65536); // 实体右

        graphics.m_280656_(x1, x2, y1, -65536); // 实体上
        graphics.m_280656_(x1, x2, y2, -65536); // 实体下
        graphics.m_280024_(x1, y1, x2, y2, 0x4FFFFFFF, 0x4FFFFFFF);

        // Two 10-pixel squares mark the grab points, one centred on each of the two box corners.
        graphics.m_280024_(x1 - 5, y1 - 5, x1 + 5, y1 + 5, 0xFF00FF9F, 0xFF00FF9F);
        graphics.m_280024_(x2 - 5, y2 - 5, x2 + 5, y2 + 5, 0xFF00009F, 0xFF00009F);
        int textY = 15;
        MutableComponent component = Component.m_237115_("gui.yes_steve_model.extra_player_render.tips");
        // Tips wrap at 500 pixels, and each line ends 15 pixels left of f_96543_, 10 pixels below
        // the one before.
        for (FormattedCharSequence formattedCharSequence : this.f_96547_.m_92923_(component, 500)) {
            int width = this.f_96547_.m_92724_(formattedCharSequence);
            graphics.m_280648_(this.f_96547_, formattedCharSequence, this.f_96543_ - 15 - width, textY, 0xFFFFFF);
            textY += 10;
        }
        if (getMinecraft().f_91074_ != null){
            ExtraRenderHelper.renderPlayer(getMinecraft().f_91074_, handleX, handleY, offsetX, offsetY, 50);
        }


    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Bounds are strict, so a click exactly 5 pixels from a corner misses. If the squares
        // overlap, both flags can be set, and the drag handler then favours the size corner.
        boolean mousePositioned = this.handleX - 5 < mouseX && mouseX < this.handleX + 5;
        boolean mouseYPositioned = this.handleY - 5 < mouseY && mouseY < this.handleY + 5;
        if (button == 0 && mousePositioned && mouseYPositioned) {
            this.draggingHandle = true;
        }
        int offsetX = (int) (this.handleX + this.offsetX * 1.0F);
        int offsetY = (int) (this.handleY + this.offsetX * 2.0F);
        boolean offsetMousePositioned = offsetX - 5 < mouseX && mouseX < offsetX + 5;
        boolean offsetMouseYPositioned = offsetY - 5 < mouseY && mouseY < offsetY + 5;
        if (button == 0 && offsetMousePositioned && offsetMouseYPositioned) {
            this.draggingOffset = true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        this.draggingHandle = false;
        this.draggingOffset = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.draggingOffset) {
            // Takes the smaller of the horizontal gap and half the vertical gap, so the 1:2 ratio
            // holds. With the mouse at (70, 90) and the handle at (10, 10), min(60, 40) gives 40.
            this.offsetX =  (float) Math.min(mouseX - this.handleX, (mouseY - this.handleY) / 2.0);
            return true;
        } else if (this.draggingHandle) {
            this.handleX = (int) mouseX;
            this.handleY = (int) mouseY;
            return true;
        } else if (button == 1) {
            this.offsetY = (float) (this.offsetY + dragX * 2.0);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Resets to fixed defaults only when m_96639_ also returns true; the character is still
        // passed on to Screen.
        if (Character.toLowerCase(codePoint) == RESET_KEY && m_96639_()) {
            handleX = 10;
            handleY = 10;
            offsetX = 40;
            offsetY = 5;
        }
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public void m_7379_() {
        // Stores all four fields back into RenderConfig, with scale and yaw widened to double,
        // before deferring to Screen.
        RenderConfig.EXTRA_PLAYER_X.set(handleX);
        RenderConfig.EXTRA_PLAYER_Y.set(handleY);
        RenderConfig.EXTRA_PLAYER_SCALE.set((double)offsetX);
        RenderConfig.EXTRA_PLAYER_YAW.set((double)offsetY);
        super.m_7379_();
    }
}
