/*
 * Truncates its single numeric argument toward zero, returning an integer.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;

public class TruncFunction implements Expression {
  @Override
  public Object evaluate(EntityContext<?> iterator, Expression.Arguments operation) {
    double value = operation.getFloat(iterator, 0);
    // Negatives round up and positives round down, so -2.7 gives -2 and 2.7 gives 2.
    return value < 0.0 ? Mth.ceil(value) : Mth.floor(value);
  }

  @Override
  public boolean acceptsArgument(int argumentCount) {
    return argumentCount == 1;
  }
}
