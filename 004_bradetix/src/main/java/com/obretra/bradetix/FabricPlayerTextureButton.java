/*
 * A fixed 54 by 102 class_4185 that shows one PreviewPlayerEntity. renderPreview draws the entity
 * clipped to the upper part of the bounds, and method_48579 adds the background, a label of one or
 * two lines and a border while method_25367 is true. method_25306 applies the entry's texture, but
 * only while class_310's field_1724 is non-null and has the PlayerAnimatable capability. It sets
 * the texture locally and sends the model and texture names to the server in the same step.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.class_1041;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_746;

public class FabricPlayerTextureButton extends class_4185 {
   protected final PreviewPlayerEntity entry;
   /**
    * Used only to look up the label text for the entry's texture name.
    */
   protected final ModelContext2 resolver;

   public FabricPlayerTextureButton(int x, int y, PreviewPlayerEntity entry, ModelContext2 resolver) {
      // The lambda passed to super is empty, so the texture change comes only from method_25306.
      super(x, y, 54, 102, class_2561.method_43473(), button -> {
      }, field_40754);
      this.entry = entry;
      this.resolver = resolver;
   }

   public void method_25306() {
      class_746 playerEntity = class_310.method_1551().field_1724;
      if (playerEntity != null) {
         playerEntity.getCapability(PlayerAnimatable.controllerFactory).ifPresent(animatable -> {
            // Both the local change and the packet run inside ifPresent, so a player without the
            // capability gets neither.
            animatable.setTextureName(this.entry.getTextureName());
            ModNetworking.sendToServer(new StringPairPacket(this.entry.getModelName(), this.entry.getTextureName()));
         });
      }
   }

   @Override
   public void method_48579(class_332 context, int i, int j, float f) {
      class_327 textRenderer = class_310.method_1551().field_1772;
      context.method_25296(this.method_46426(), this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, -12369342, -12369342);
      renderPreview(context, f);
      String texture = this.entry.getTextureName();
      // The lookup key is "files.player.texture." followed by the texture name, and the bare
      // texture name is passed as the last argument.
      class_5250 title = class_2561.method_43470(PropertyReader.read(this.resolver, "files.player.texture." + texture, (String)texture));
      List<class_5481> wrappedText = textRenderer.method_1728(title, 50);
      // Wrapping at 50 leaves 2 units each side of the 54-wide button. With two or more lines only
      // the first two are drawn, 19 and 10 above the bottom; a single line is centered 15 above
      // the bottom.
      if (wrappedText.size() > 1) {
         context.method_35719(textRenderer, wrappedText.get(0), this.method_46426() + this.field_22758 / 2, this.method_46427() + this.field_22759 - 19, 15986656);
         context.method_35719(textRenderer, wrappedText.get(1), this.method_46426() + this.field_22758 / 2, this.method_46427() + this.field_22759 - 10, 15986656);
      } else {
         context.method_27534(textRenderer, title, this.method_46426() + this.field_22758 / 2, this.method_46427() + this.field_22759 - 15, 15986656);
      }

      if (this.method_25367()) {
         // The border is four one-unit strips: the side columns span y+1 to bottom-1, and the top
         // and bottom rows span the full width.
         context.method_25296(this.method_46426(), this.method_46427() + 1, this.method_46426() + 1, this.method_46427() + this.field_22759 - 1, -790560, -790560);
         context.method_25296(this.method_46426(), this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + 1, -790560, -790560);
         context.method_25296(this.method_46426() + this.field_22758 - 1, this.method_46427() + 1, this.method_46426() + this.field_22758, this.method_46427() + this.field_22759 - 1, -790560, -790560);
         context.method_25296(this.method_46426(), this.method_46427() + this.field_22759 - 1, this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, -790560, -790560);
      }

   }

   protected void renderPreview(class_332 context, float horizontalMouseAngle) {
      class_1041 window = class_310.method_1551().method_22683();
      double scaleFactor = window.method_4495();
      // GUI units are scaled to window pixels, and y is measured up from the window's bottom edge.
      // With y 10, height 102 and scale 2, the clip's lower edge is (10+102-20)*2 = 184 pixels, so
      // the y argument is window height minus 184, and the clip is 164 pixels tall, leaving the
      // label rows unclipped.
      RenderSystem.enableScissor((int)((double)this.method_46426() * scaleFactor), (int)(window.method_4506() - (double)(this.method_46427() + this.field_22759 - 20) * scaleFactor), (int)((double)this.field_22758 * scaleFactor), (int)((double)(this.field_22759 - 20) * scaleFactor));
      // The entity is anchored at the horizontal center, 24 units below the vertical center, at
      // size 35.
      EntityPreviewRenderer.render((float)this.method_46426() + (float)this.field_22758 / 2.0F, (float)this.method_46427() + (float)this.field_22759 / 2.0F + 24.0F, 35.0F, horizontalMouseAngle, this.entry, AnimationDispatcher.getInstance(), false, true);
      RenderSystem.disableScissor();
   }
}
