/*
 * Maps an input value through a curve chosen by CurveType: STEP snaps the value down onto an
 * evenly spaced table starting at 0, and every other type returns the value unchanged. evaluate
 * builds a CurveContext from the type and the list's first element, and gets the curve from
 * createCurve wrapped by Memoizer.memoize.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.doubles.Double2DoubleFunction;

import java.util.List;
import java.util.function.Function;

public class CurveInterpolator {
    private static final Function<CurveContext, Double2DoubleFunction> CURVE_FACTORY = Memoizer.memoize(CurveInterpolator::createCurve);

    public static double evaluate(double v, CurveType curveType, List<Double> list) {
        // A null or empty list gives a null parameter, which stepCurve turns into two steps.
        Double valueOf = (list == null || list.size() < 1) ? null : list.get(0);
        return CURVE_FACTORY.apply(new CurveContext(curveType, valueOf)).apply(v);
    }

    private static Double2DoubleFunction createCurve(CurveContext curveContext) {
        CurveType type = curveContext.getType();
        switch (type) {
            case STEP:
                return asCurve(stepCurve(curveContext.getValue()));
            default:
                return asCurve(CurveInterpolator::identity);
        }
    }

    private static Double2DoubleFunction asCurve(Double2DoubleFunction function) {
        return function;
    }

    private static double identity(double v) {
        return v;
    }

    // Quantizes the input to the lower edge of its step; defaults to two steps
    private static Double2DoubleFunction stepCurve(Double d) {
        // intValue truncates, so 3.9 gives three steps, and any parameter below 2 makes
        // createStepTable throw out of evaluate.
        double[] doubles = createStepTable(d != null ? d.intValue() : 2);
        // With 4 steps the table is [0, 0.25, 0.5, 0.75]: 0.6 finds index 2 and returns 0.5, 0.9
        // clamps to 0.75, and -0.1 clamps to 0.0.
        return v -> doubles[findSegment(v, doubles, false)];
    }

    // Binary search for the segment of the sorted table that contains x
    private static int findSegment(double x, double[] table, boolean preferUpper) {
        if (x < table[0]) {
            return 0;
        }
        if (x > table[table.length - 1]) {
            return table.length - 1;
        }
        int low = 0;
        int mid = 0;
        int high = table.length - 1;
        // The loop keeps table[low] <= x <= table[high] and stops only when high - low reaches 1,
        // so it needs at least two entries, which createStepTable ensures.
        while (high - low != 1) {
            mid = low + (high - low) / 2;
            if (x >= table[mid]) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return preferUpper ? high : low;
    }

    private static double[] createStepTable(int steps) {
        if (steps < 2) {
            throw new IllegalArgumentException("steps must be > 2, got:" + steps);
        }
        double interval = 1.0d / steps;
        double[] table = new double[steps];
        for (int i = 0; i < steps; i++) {
            table[i] = interval * i;
        }
        return table;
    }
}
