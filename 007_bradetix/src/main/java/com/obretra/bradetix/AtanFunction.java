/*
 * Expression function that returns the arctangent, in radians, of its first argument, read as a
 * double.
 */
package com.obretra.bradetix;

public class AtanFunction implements Expression {
   @Override
   public Object evaluate(EntityContext<?> context, Expression.Arguments arguments) {
      return Math.atan(arguments.getDouble(context, 0));
   }

   @Override
   public boolean acceptsArgument(int index) {
      return index == 1;
   }
}
