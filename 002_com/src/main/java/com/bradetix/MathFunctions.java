/*
 * Resolves a math function by name. A fixed table of fifteen entries, filled once in the
 * constructor of the single INSTANCE, answers first. Any other name is handed on to the other
 * package's MathFunctions.
 */
package com.bradetix;

import java.util.HashMap;
import java.util.Map;

/**
 * The math.* functions of this version; the built language's math functions serve the names it
 * has no function of its own for (sin, cos, pow, round...).
 */
public final class MathFunctions implements ParserKind {
    public static final MathFunctions INSTANCE = new MathFunctions();
    private final Map<String, MolangFunction> functions = new HashMap<>();

    private MathFunctions() {
        functions.put("abs", new AbsExpressionFunction());
        functions.put("acos", new ArccosFunction());
        functions.put("asin", new ArcSinEvaluator());
        functions.put("ceil", new CeilEvaluator());
        functions.put("clamp", new ClampExpressionEvaluator());
        functions.put("exp", new ExpFunction());
        functions.put("floor", new FloorExpression());
        functions.put("max", new MaxFunction());
        functions.put("min", new MinFunction());
        functions.put("mod", new ModuloEvaluator());
        functions.put("sqrt", new SqrtFunction());
        functions.put("lerp", new MolangFunctionEvaluator());
        functions.put("lerprotate", new Vector3Function());
        functions.put("die_roll", new RandomSumFunction());
        functions.put("random_integer", new RandomRangeFunction());
    }

    /**
     * A name in the local table shadows the fallback's entry of the same name, so adding a key
     * here replaces that function for every caller of INSTANCE. Whatever the fallback returns for
     * a name is passed through unchanged.
     */
    @Override
    public Object getProperty(String name) {
        MolangFunction function = functions.get(name);
        return function != null ? function : com.obretra.bradetix.MathFunctions.INSTANCE.getProperty(name);
    }
}
