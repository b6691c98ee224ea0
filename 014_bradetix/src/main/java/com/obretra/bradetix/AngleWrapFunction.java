/*
 * Wraps the first float argument, read as degrees, into the range [-180, 180); for example, 190
 * becomes -170 and -190 becomes 170.
 */
package com.obretra.bradetix;

public class AngleWrapFunction implements Expression {

    @Override
    public Object evaluate(EntityContext<?> argumentList, Arguments arguments) {
        float angle = arguments.getFloat(argumentList, 0) % 360.0F;
        return angle >= 180.0F ? angle - 360.0F : angle < -180.0F ? angle + 360.0F : angle;
    }

    @Override
    public boolean acceptsArgument(int index) {
        return index == 1;
    }
}
