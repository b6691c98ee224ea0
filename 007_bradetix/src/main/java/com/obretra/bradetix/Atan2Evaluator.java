/*
 * Evaluates an expression function as Mth.atan2 of its first two arguments, each read as a double
 * through the context.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;

public class Atan2Evaluator implements Expression {

   @Override
   public Object evaluate(EntityContext<?> ctx, Arguments args) {
      return Mth.atan2(args.getDouble(ctx, 0), args.getDouble(ctx, 1));
   }

   @Override
   public boolean acceptsArgument(int index) {
      return index == 2;
   }
}
