/*
 * Expression function that returns the sine of its first argument, read as a float, after
 * multiplying it by π/180 to get radians.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;

public class SinFunction implements Expression {
   @Override
   public Object evaluate(EntityContext<?> context, Expression.Arguments arguments) {
      // argument is in degrees
      return Mth.sin(arguments.getFloat(context, 0) / 180.0F * 3.1415927F);
   }

   @Override
   public boolean acceptsArgument(int index) {
      return index == 1;
   }
}
