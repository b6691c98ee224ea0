/*
 * Molang min taking exactly two arguments read as floats.
 */
package com.bradetix;

public class MinFunction implements MolangFunction {

	@Override
	public Object evaluate(MolangContext2<?> context, MolangFunction.MolangArguments arguments) {
		var l = arguments.getFloat(context, 0);
		var r = arguments.getFloat(context, 1);
		// Math.min returns NaN if either value is NaN and treats -0.0 as below 0.0.
		return Math.min(l, r);
	}

	@Override
	public boolean acceptsArgCount(int count) {
		return count == 2;
	}
}
