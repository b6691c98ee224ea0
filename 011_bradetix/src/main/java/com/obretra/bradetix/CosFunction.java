/*
 * Expression taking one argument in degrees and returning its cosine; for example, 60 gives about
 * 0.5.
 */
package com.obretra.bradetix;

public class CosFunction implements Expression {

    @Override
    public Object evaluate(EntityContext<?> ctx, Arguments args) {
        return Math.cos(args.getDouble(ctx, 0) / 180.0 * Math.PI);
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }

}
