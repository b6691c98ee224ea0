/*
 * Fixed-size button that shows a preview of a player model with one texture and its translated
 * name in a strip at the bottom. Pressing it sets that texture on the local player's model data
 * and sends a TextureSelectEvent with the model and texture names. Drawing fills the background,
 * draws the preview over the top area, writes one or two label lines and adds a one-pixel outline
 * while hovered or focused.
 */
package com.bradetix;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

public class TextureSelectButton extends Button {
   protected final PreviewPlayerRenderer entry;
   protected final ModelResourceBundle source;

   public TextureSelectButton(int x, int y, PreviewPlayerRenderer entry, ModelResourceBundle source) {
      // The button is 54 wide and 102 high with an empty label; the handler passed here does
      // nothing, because the onPress method below does the work.
      super(x, y, 54, 102, Component.empty(), onPress -> {}, DEFAULT_NARRATION);
      this.entry = entry;
      this.source = source;
   }

   public void onPress(InputWithModifiers inputWithModifiers) {
      LocalPlayer localPlayer =
         Minecraft.getInstance().player;
      // The player is null when no world is loaded, and the press then has no effect.
      if (localPlayer != null) {
         // The texture is set and the event sent only when model data exists for the player;
         // otherwise nothing happens.
         PlayerModelData.fromPlayer(localPlayer).ifPresent(data -> {
            data.setTexture(this.entry.getTextureName());
            AnimationConfig.send(
               new TextureSelectEvent(this.entry.getModelName(), this.entry.getTextureName())
            );
         });
      }
   }

   @Override
   protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
      Font textRenderer = Minecraft.getInstance().font;
      // Start and end colours are the same, so the gradient is a solid fill.
      graphics.fillGradient(
         this.getX(),
         this.getY(),
         this.getX() + this.width,
         this.getY() + this.height,
         -12369342,
         -12369342
      );
      this.renderPreview(graphics, a);
      String name = this.entry.getTextureName();
      // The key is built from the texture name, and the raw name is also passed to the translation
      // helper.
      MutableComponent text = Component.literal(
         TranslationUtil.translate(
            this.source,
            "files.player.texture.%s".formatted(name),
            name
         )
      );
      // Wraps the label at 50 pixels; with the 54-pixel width this leaves a small margin on each
      // side.
      List<FormattedCharSequence> lines = textRenderer.split(text, 50);
      // Only the first two wrapped lines are drawn. With height 102 the bottom strip begins 81
      // below the top, so the lines sit at 83 and 92, and a single line sits at 87.
      if (lines.size() > 1) {
         graphics.centeredText(
            textRenderer,
            lines.get(0),
            this.getX() + this.width / 2,
            this.getY() + this.height - 21 + 2,
            -790560
         );
         graphics.centeredText(
            textRenderer,
            lines.get(1),
            this.getX() + this.width / 2,
            this.getY() + this.height - 21 + 11,
            -790560
         );
      } else {
         graphics.centeredText(
            textRenderer,
            text,
            this.getX() + this.width / 2,
            this.getY() + this.height - 21 + 6,
            -790560
         );
      }

      // Four one-pixel bars form the outline: left, top, right and bottom; the side bars start one
      // pixel lower and end one pixel higher to avoid overlapping the top and bottom bars.
      if (this.isHoveredOrFocused()) {
         graphics.fillGradient(
            this.getX(),
            this.getY() + 1,
            this.getX() + 1,
            this.getY() + this.height - 1,
            -790560,
            -790560
         );
         graphics.fillGradient(
            this.getX(),
            this.getY(),
            this.getX() + this.width,
            this.getY() + 1,
            -790560,
            -790560
         );
         graphics.fillGradient(
            this.getX() + this.width - 1,
            this.getY() + 1,
            this.getX() + this.width,
            this.getY() + this.height - 1,
            -790560,
            -790560
         );
         graphics.fillGradient(
            this.getX(),
            this.getY() + this.height - 1,
            this.getX() + this.width,
            this.getY() + this.height,
            -790560,
            -790560
         );
      }
   }

   protected void renderPreview(GuiGraphicsExtractor graphics, float delta) {
      // The preview area covers the full width and height minus 20, which is 82 of the 102 pixels,
      // leaving the bottom for the label.
      PreviewRenderer.drawPlayerPreview(
         graphics,
         this.entry,
         35.0F,
         false,
         new ScreenRectangle(
            this.getX(),
            this.getY(),
            this.width,
            this.height - 20
         )
      );
   }
}
