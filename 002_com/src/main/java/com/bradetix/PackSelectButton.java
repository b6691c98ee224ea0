/*
 * Draws one model pack as a clickable tile: a flat background, the pack icon scaled to the whole
 * button, the translated name centered near the bottom edge, and a one-pixel outline while hovered
 * or focused. The label is built once in the constructor from TranslationUtil, falling back to the
 * texture name. extractDescriptionTooltip is a separate public entry point that queues the
 * translated description as a tooltip for the next frame, and only while the mouse is over the
 * button.
 */
package com.bradetix;

import com.obretra.bradetix.ModelPaths;
import com.obretra.bradetix.mixin.client.TextureManagerAccessor;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.apache.commons.lang3.StringUtils;

public class PackSelectButton extends Button {
    private static final Identifier DEFAULT_ICON = Identifier.fromNamespaceAndPath("yes_steve_model", "texture/default_pack_icon.png");

    private final ModelDescriptor pack;

    /**
     * The label is a literal built from the translation of key "name" at construction, so later
     * changes to the descriptor's translation do not update it.
     */
    public PackSelectButton(int x, int y, int width, int height, ModelDescriptor descriptor, OnPress onPress) {
        super(x, y, width, height, Component.literal(TranslationUtil.translate(descriptor, "name",
                descriptor.getTextureName())), onPress, DEFAULT_NARRATION);
        this.pack = descriptor;
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, float floatDelta) {
        Minecraft minecraft = Minecraft.getInstance();
        Font font = minecraft.font;
        // The same value is passed as both gradient ends, so the rectangle is one flat color.
        int color = -6598176;
        graphicsExtractor.fillGradient(getX(), getY(), getX() + width, getY() + height, color, color);
        ResourceLocation iconLocation = ModelPaths.getIconLocation(this.pack.getModelName());
        // The pack icon is used only if the texture manager already has an entry under its icon
        // location; otherwise DEFAULT_ICON is drawn. Either way the whole texture is mapped onto
        // the full button size.
        if (!((TextureManagerAccessor) minecraft.getTextureManager()).getByPath().containsKey(iconLocation)) {
            graphicsExtractor.blit(RenderPipelines.GUI_TEXTURED, DEFAULT_ICON, getX(), getY(), 0.0f, 0.0f, width, height, width, height);
        } else {
            graphicsExtractor.blit(RenderPipelines.GUI_TEXTURED, iconLocation, getX(), getY(), 0.0f, 0.0f, width, height, width, height);
        }
        // The message is wrapped at 45 pixels; when it wraps, only the first two lines are drawn,
        // 19 and 10 pixels above the bottom edge, and any further lines are dropped. For a
        // 30-pixel-high button at y=100 the lines land at y=111 and y=120.
        List<FormattedCharSequence> lines = font.split(getMessage(), 45);
        if (lines.size() > 1) {
            drawCenteredLine(graphicsExtractor, font, lines.get(0), getX() + (width / 2), (getY() + height) - 19, -11184811);
            drawCenteredLine(graphicsExtractor, font, lines.get(1), getX() + (width / 2), (getY() + height) - 10, -11184811);
        } else {
            // A single line sits 15 pixels above the bottom, between the two wrapped positions;
            // for the same button that is y=115.
            drawCenteredText(graphicsExtractor, font, getMessage(), getX() + (width / 2), (getY() + height) - 15, -11184811);
        }
        // The four fills form a one-pixel border: left column, top row, right column, bottom row,
        // with the side columns skipping the corner pixels the rows already cover.
        if (isHoveredOrFocused()) {
            int color2 = -1982745;
            graphicsExtractor.fillGradient(getX(), getY() + 1, getX() + 1, (getY() + height) - 1, color2, color2);
            graphicsExtractor.fillGradient(getX(), getY(), getX() + width, getY() + 1, color2, color2);
            graphicsExtractor.fillGradient((getX() + width) - 1, getY() + 1, getX() + width, (getY() + height) - 1, color2, color2);
            graphicsExtractor.fillGradient(getX(), (getY() + height) - 1, getX() + width, getY() + height, color2, color2);
        }
    }

    /**
     * The alt name is the translation fallback; a blank result (null, empty or whitespace per
     * StringUtils.isBlank) shows nothing.
     */
    public void extractDescriptionTooltip(GuiGraphicsExtractor guiGraphicsExtractor, Screen screen, int mouseX, int mouseY) {
        String translate = TranslationUtil.translate(this.pack, "description", this.pack.getAltName());
        if (StringUtils.isBlank(translate)) {
            return;
        }
        List<Component> singletonList = Collections.singletonList(Component.literal(translate));
        if (isHovered()) {
            guiGraphicsExtractor.setTooltipForNextFrame(screen.getMinecraft().font, singletonList, Optional.empty(), mouseX,
                mouseY);
        }
    }

    /**
     * Both helpers center by subtracting half the text width, using integer division, from centerX
     * and draw with the shadow flag off.
     */
    private static void drawCenteredText(GuiGraphicsExtractor gfx, Font font, Component text, int centerX, int y, int color) {
        gfx.text(font, text, centerX - (font.width(text) / 2), y, color, false);
    }

    private static void drawCenteredLine(GuiGraphicsExtractor gfx, Font font, FormattedCharSequence text, int centerX, int y, int color) {
        gfx.text(font, text, centerX - (font.width(text) / 2), y, color, false);
    }
}
