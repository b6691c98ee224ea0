/*
 * Copies the preview's position, scale and rotation from ModelConfig into fields when it is
 * constructed. Mouse and key events edit only those copies, and onClose writes them back, so the
 * config is untouched until then.
 */
package com.bradetix;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.FormattedCharSequence;

import org.lwjgl.glfw.GLFW;

/**
 * The extra player render screen (as 011's ExtraPlayerRenderScreen): places the HUD's model preview
 * (hidden while this is open). The green handle moves the box, the blue one sizes it, dragging with
 * the right button turns the model, Ctrl+R resets; closing saves them to ModelConfig. The button
 * below cycles where the loading state is shown.
 */
public class ModelEditorScreen extends Screen {
    private static final int RESET_KEY = GLFW.GLFW_KEY_R;
    private int handleX;
    private int handleY;
    private float scale;
    private float rotation;
    private boolean draggingHandle;
    private boolean draggingScale;

    public ModelEditorScreen() {
        super(Component.translatable("gui.yes_steve_model.extra_player_render"));
        this.handleX = ModelConfig.previewX.get();
        this.handleY = ModelConfig.previewY.get();
        this.scale = ModelConfig.previewScale.get().floatValue();
        this.rotation = ModelConfig.previewRotation.get().floatValue();
    }

    @Override
    protected void init() {
        addRenderableWidget(new LoadingStateButton(width / 2 - 50, height - 30));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The box is scale wide and twice as tall. At (10, 10) with scale 40 it spans to (50, 90),
        // and the blue handle sits on that far corner.
        int x2 = (int) (handleX + scale);
        int y2 = (int) (handleY + scale * 2.0F);
        graphics.fillGradient(handleX, handleY, x2, y2, 0x4FFFFFFF, 0x4FFFFFFF);
        graphics.fillGradient(handleX - 5, handleY - 5, handleX + 5, handleY + 5, 0xFF00FF9F, 0xFF00FF9F);
        graphics.fillGradient(x2 - 5, y2 - 5, x2 + 5, y2 + 5, 0xFF00009F, 0xFF00009F);
        int textY = 15;
        // Tips wrap at 500 pixels, sit right-aligned 15 pixels from the edge, and stack 10 pixels
        // apart from y 15. Widgets are drawn after them through super.render.
        for (FormattedCharSequence line : font.split(Component.translatable("gui.yes_steve_model.extra_player_render.tips"), 500)) {
            graphics.drawString(font, line, width - 15 - font.width(line), textY, 0xFFFFFF, true);
            textY += 10;
        }
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0 && Math.abs(mouseX - handleX) < 5 && Math.abs(mouseY - handleY) < 5) {
            draggingHandle = true;
        }
        // Both checks run, so with a small scale the handles overlap and one click sets both
        // flags; mouseDragged then favours the scale.
        if (button == 0 && Math.abs(mouseX - (handleX + scale)) < 5 && Math.abs(mouseY - (handleY + scale * 2.0F)) < 5) {
            draggingScale = true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        draggingHandle = false;
        draggingScale = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScale) {
            // Takes the smaller of the horizontal distance and half the vertical one to keep the
            // 1:2 box. With the mouse at (60, 70) and the handle at (10, 10) this gives min(50,
            // 30) = 30. The result may go below 1 while dragging.
            scale = (float) Math.min(mouseX - handleX, (mouseY - handleY) / 2.0);
            return true;
        } else if (draggingHandle) {
            handleX = (int) mouseX;
            handleY = (int) mouseY;
            return true;
        } else if (button == 1) {
            // A right drag with no handle grabbed turns the model by two degrees per pixel moved
            // sideways, unbounded until saved.
            rotation = (float) (rotation + dragX * 2.0);
            return true;
        }
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Tests the Control bit of the modifier mask, so the reset also fires with other modifiers
        // held. The values match ModelConfig's defaults.
        if (keyCode == RESET_KEY && (modifiers & GLFW.GLFW_MOD_CONTROL) != 0) {
            handleX = 10;
            handleY = 10;
            scale = 40;
            rotation = 0;
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void onClose() {
        // Values are fitted before saving: position to at least 0, scale to at least 1, and
        // rotation wrapped into -180 to 180.
        ModelConfig.previewX.set(Math.max(handleX, 0));
        ModelConfig.previewY.set(Math.max(handleY, 0));
        ModelConfig.previewScale.set((double) Math.max(scale, 1));
        ModelConfig.previewRotation.set((double) Mth.wrapDegrees(rotation));
        super.onClose();
    }
}
