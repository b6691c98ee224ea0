/*
 * Molang function that accepts exactly one argument and returns Math.acos of it, in radians.
 */
package com.bradetix;

public class ArccosFunction implements MolangFunction {
  @Override
  public Object evaluate(MolangContext2<?> ctx, MolangArguments arguments) {
    return java.lang.Math.acos(arguments.getDouble(ctx, 0));
  }

  @Override
  public boolean acceptsArgCount(int argc) {
    return argc == 1;
  }
}
