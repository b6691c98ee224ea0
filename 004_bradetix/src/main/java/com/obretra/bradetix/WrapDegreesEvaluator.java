/*
 * Expression that takes exactly one argument, reads it as a float angle and returns it folded into
 * one turn.
 */
package com.obretra.bradetix;

public class WrapDegreesEvaluator implements Expression {
    @Override
    public Object evaluate(EntityContext<?> evaluator, Arguments args) {
        // Wrap the angle into the range [-180, 180)
        float angle = args.getFloat(evaluator, 0) % 360.0f;
        // Java % keeps the dividend's sign, so the remainder can be negative: 540 becomes 180 and
        // then -180, while -190 becomes 170.
        if (angle >= 180.0f) {
            angle -= 360.0f;
        }
        if (angle < -180.0f) {
            angle += 360.0f;
        }
        return angle;
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }
}
