package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

/**
 * The math.* functions.
 */
public final class MathFunctions implements PropertyProvider {
    public static final MathFunctions INSTANCE = new MathFunctions();
    private final Map<String, Expression> functions = new HashMap<>();

    private MathFunctions() {
        functions.put("sin", new SinFunction());
        functions.put("asin", new ArcSineFunction());
        functions.put("atan", new AtanFunction());
        functions.put("atan2", new Atan2Evaluator());
        functions.put("pow", new PowFunction());
        functions.put("exp", new ExpExpression());
        functions.put("max", new MaxExpression());
        functions.put("min", new MinFunction());
        functions.put("mod", new ModuloFunction());
        functions.put("round", new RoundEvaluator());
        functions.put("ceil", new CeilFunction());
        functions.put("trunc", new TruncFunction());
        functions.put("clamp", new ClampEvaluator());
        functions.put("vec3", new Vector3Expression());
        functions.put("wrap_angle", new AngleWrapFunction());
        functions.put("random_integer", new RandomBetweenExpression());
        functions.put("die_roll_integer", new DiceRollFunction());
        // Part 011's (Forge 1.20) functions the others lack.
        functions.put("cos", new CosFunction());
        functions.put("random", new RandomRangeSampler());
        functions.put("die_roll", new RandomRangeSum());
        // The Fabric version's (part 004) functions the others lack.
        functions.put("abs", new AbsFunction());
        functions.put("floor", new UnaryMathFunction());
        functions.put("lerp", new LerpFunction());
        // Part 006's (Forge 1.19) functions the others lack.
        functions.put("acos", new ArccosFunction());
        functions.put("pi", new PiFunction());
        // The Fabric version's (part 004) random functions draw from its model context's random; the ones above from
        // an EntityHolder's. A Fabric model's target gets the Fabric ones (VariableRegistry.byTarget).
        functions.put("random", VariableRegistry.byTarget(functions.get("random"), new RandomBetweenFunction()));
        functions.put("die_roll", VariableRegistry.byTarget(functions.get("die_roll"), new RandomRangeSumFunction()));
        functions.put("die_roll_integer", VariableRegistry.byTarget(functions.get("die_roll_integer"), new RandomRollFunction()));
    }

    @Override
    public Object getProperty(String name) {
        return functions.get(name);
    }
}
