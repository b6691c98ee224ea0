/*
 * Renders a 54×102 tile that previews one model texture with its translated name below. Clicking
 * stores the texture name in the local player's variable data and sends a SetTexturePacket with
 * the model and texture names. The model is drawn inside a scissor box that leaves the bottom 20
 * GUI pixels free for the text.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

public class PlayerTextureButton extends Button {

    protected final PreviewPlayer skinInfo;
    protected final ModelData screen;

    public PlayerTextureButton(int x, int y, PreviewPlayer skinInfo, ModelData screen) {
        // The press callback is empty because onPress below replaces the behavior.
        super(x, y, 54, 102, Component.empty(), button -> {
        }, DEFAULT_NARRATION);

        this.skinInfo = skinInfo;
        this.screen = screen;
    }

    public void onPress() {
        LocalPlayer player = Minecraft.getInstance().player;
        // With no local player, a click does nothing.
        if (player != null) {
            // Without variable data, neither the texture name is set nor the packet sent.
            PlayerVariableData.find(player).ifPresent(data -> {
                data.setTextureName(this.skinInfo.getTextureName());
                PacketSender.send(new SetTexturePacket(this.skinInfo.getModelName(), this.skinInfo.getTextureName()));
            });
        }
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int i, int j, float f) {
        Font font = Minecraft.getInstance().font;
        // Both colors are the same, so this is a flat background fill.
        guiGraphics.fillGradient(getX(), getY(), (getX() + this.width), (getY() + this.height), -12369342, -12369342);
        renderModel(guiGraphics, f);
        String modelName = this.skinInfo.getTextureName();
        // The lookup key is "files.player.texture.<name>", with the raw texture name passed as the
        // last argument.
        MutableComponent mutableComponent = Component.literal(TextLookupHelper.lookup(this.screen, "files.player.texture.%s".formatted(modelName), modelName));
        // Text is wrapped to 50 pixels. When it wraps, only the first two lines are drawn, at
        // height−19 and height−10. A single line is drawn at height−15.
        List<FormattedCharSequence> list = font.split(mutableComponent, 50);
        if (list.size() > 1) {
            guiGraphics.drawCenteredString(font, list.get(0), (getX() + this.width / 2), (getY() + this.height) - 19, 15986656);
            guiGraphics.drawCenteredString(font, list.get(1), (getX() + this.width / 2), (getY() + this.height) - 10, 15986656);
        } else {
            guiGraphics.drawCenteredString(font, mutableComponent, (getX() + this.width / 2), (getY() + this.height) - 15, 15986656);
        }
        // Four 1-pixel fills draw the left, top, right and bottom edges of the hover or focus
        // border.
        if (isHoveredOrFocused()) {
            guiGraphics.fillGradient(getX(), getY() + 1, getX() + 1, getY() + this.height - 1, -790560, -790560);
            guiGraphics.fillGradient(getX(), getY(), getX() + this.width, getY() + 1, -790560, -790560);
            guiGraphics.fillGradient(getX() + this.width - 1, getY() + 1, getX() + this.width, getY() + this.height - 1, -790560, -790560);
            guiGraphics.fillGradient(getX(), getY() + this.height - 1, getX() + this.width, getY() + this.height, -790560, -790560);
        }
    }

    protected void renderModel(GuiGraphics guiGraphics, float f) {
        Window window = Minecraft.getInstance().getWindow();
        // The scissor box uses framebuffer pixels with a bottom-left origin, so coordinates are
        // scaled and y is flipped. With y=10, height=102, scale 2 and window height 480: bottom =
        // 480−92·2 = 296 and box height = 82·2 = 164.
        double d = window.getGuiScale();
        RenderSystem.enableScissor((int) (getX() * d),
                (int) (window.getHeight() - ((getY() + this.height) - 20.0d) * d),
                (int) (this.width * d),
                (int) ((this.height - 20.0d) * d)
        );
        // The model is drawn centered horizontally, 24 pixels below the vertical center, at size
        // 35.
        RenderSettings.drawModel(getX() + (this.width / 2.0f), getY() + (this.height / 2.0f) + 24.0f, 35.0f, f, this.skinInfo, ClientRenderHooks.getEntityRenderers(), false, true);
        // Scissoring is disabled here so the name and border drawn afterwards are not clipped.
        RenderSystem.disableScissor();
    }
}
