/*
 * Slider widget whose value changes are turned into a "key=value" expression, which is parsed and
 * applied to an entity model option. The label shows the value with at most two decimals, and two
 * helpers turn the focus and slider-enabled state into offsets in steps of 20, the widget's
 * height.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.AbstractSliderButtonAccessor;

import java.text.DecimalFormat;

import net.minecraft.class_2561;
import net.minecraft.class_332;

public class DecimalSliderButton extends SliderWidgetBase {
   private static final DecimalFormat valueFormat = new DecimalFormat("#.##");
   private final AbstractEntityModelRenderer<?> option;
   private final String optionKey;

   public DecimalSliderButton(int x, int y, class_2561 message, double value, AbstractEntityModelRenderer<?> option, String optionKey, double step, double minValue, double maxValue) {
      super(x, y, 115, 20, message, class_2561.method_43473(), minValue, maxValue, value, step, 0, true);
      this.option = option;
      this.optionKey = optionKey;
   }

   @Override
   public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
      super.method_48579(graphics, mouseX, mouseY, partialTick);
      if (this.method_25367()) {
         this.renderTooltip(graphics, mouseX, mouseY);
      }

   }

   @Override
   protected void method_25344() {
      try {
         // The value is appended in Java's default string form, so key "scale" and value 1.5 give
         // "scale=1.5".
         String expression = this.optionKey + "=" + this.getValue();
         MolangEvaluator2 evaluator = MolangParser.parse(expression);
         this.option.apply(evaluator, true, false, null);
         // The expression goes to the server, tagged with the entity's method_5628 id, only when
         // isValid rejects it. A MolangException from parsing or applying skips this send and is
         // only logged.
         if (!MolangParser.isValid(expression)) {
            ModNetworking.sendToServer(new ModelUpdatePacket(expression, this.option.getEntity().method_5628()));
         }
      } catch (MolangException exception) {
         BradeTix.LOGGER.error(exception);
      }

   }

   @Override
   public String getValueText() {
      // "#.##" drops trailing zeros and keeps at most two decimals: 2.0 shows "2" and 1.234 shows
      // "1.23".
      return valueFormat.format(this.getValue());
   }

   protected int getHoverOffset() {
      // Gives 20 when method_25370 is true and the slider is not enabled, otherwise 0.
      int offset = this.method_25370() && !((AbstractSliderButtonAccessor)this).isSliderEnabled() ? 1 : 0;
      return offset * 20;
   }

   protected int getStateOffset() {
      // Gives 40 only when neither field_22762 nor the slider's enabled flag is set, otherwise 60.
      int offset = !this.field_22762 && !((AbstractSliderButtonAccessor)this).isSliderEnabled() ? 2 : 3;
      return offset * 20;
   }
}
