/*
 * Holds per-axis animation inputs, each either a fixed number or an expression, and turns them
 * once into a current and a previous Vector3Extractor. update(degrees) must run before getCurrent
 * or getPrevious return anything but null. After the first call it does nothing, so the degrees
 * flag from that first call is the one that is kept.
 */
package com.bradetix;

public class AnimationState2 {
    private double baseValue;
    private KeyframeType source;

    private double xValue;
    private Expression xExpression;
    private double yValue;
    private Expression yExpression;
    private double zValue;
    private Expression zExpression;

    private double prevXValue;
    private Expression prevXExpression;
    private double prevYValue;
    private Expression prevYExpression;
    private double prevZValue;
    private Expression prevZExpression;

    private boolean previousIsCurrent;

    private Vector3Extractor current;
    private Vector3Extractor previous;

    /**
     * Turns one axis into an Expression. A missing expression becomes a constant built from the
     * number, converted up front when toRad is set. A present expression is wrapped so the
     * conversion happens at evaluation time. The x and y axes pass neg as true and the z axis
     * passes false.
     */
    private Expression createExpression(Expression expression, double value, boolean toRad, boolean neg) {
        if (expression == null) {
            if (toRad) {
                return new ConstantExpression(DegreesToRadiansExpression.toRadians((float) value, neg));
            }
            return new ConstantExpression((float) value);
        }
        if (toRad) {
            return new DegreesToRadiansExpression(expression, neg);
        }
        return expression;
    }

    public void update(boolean degrees) {
        if (current != null) return;
        current = new Vector3Extractor(
                createExpression(xExpression, xValue, degrees, true),
                createExpression(yExpression, yValue, degrees, true),
                createExpression(zExpression, zValue, degrees, false)
        );
        // When flagged, previous is the same instance as current rather than a separate extractor.
        if (previousIsCurrent) {
            previous = current;
        } else {
            previous = new Vector3Extractor(
                    createExpression(prevXExpression, prevXValue, degrees, true),
                    createExpression(prevYExpression, prevYValue, degrees, true),
                    createExpression(prevZExpression, prevZValue, degrees, false)
            );
        }
    }

    public float getValue() {
        return (float) baseValue;
    }

    public KeyframeType getSource() {
        return source;
    }

    public Vector3Extractor getCurrent() {
        return current;
    }

    public Vector3Extractor getPrevious() {
        return previous;
    }
}
