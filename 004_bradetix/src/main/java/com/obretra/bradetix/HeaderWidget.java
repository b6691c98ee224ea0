/*
 * Non-interactive header row that fills a strip across its width, headerHeight tall, then draws
 * its message text over the strip. Narration uses the inherited default.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public class HeaderWidget extends class_339 {
   private final int headerHeight;

   public HeaderWidget(int x, int y, int headerHeight, class_2561 message) {
      super(x, y, 115, 15, message);
      this.headerHeight = headerHeight;
   }

   protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
      // The strip's height comes from headerHeight, not from the fixed widget height of 15, so the
      // drawn area can differ from the widget bounds.
      graphics.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + this.headerHeight, -280804798);
      this.method_49604(graphics, class_310.method_1551().field_1772, 2, 16777215);
   }

   protected void method_47399(class_6382 narrationOutput) {
      this.method_37021(narrationOutput);
   }
}
