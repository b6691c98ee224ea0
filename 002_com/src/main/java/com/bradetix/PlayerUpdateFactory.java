package com.bradetix;

import it.unimi.dsi.fastutil.booleans.BooleanList;
import it.unimi.dsi.fastutil.floats.FloatArrayList;

import java.util.List;

/**
 * Makes a clip of a model's player expressions ("player_init", "player_update", "sync"): run in
 * order on the entity, the last one's value being the clip's.
 */
public final class PlayerUpdateFactory {
    private PlayerUpdateFactory() {
    }

    public static MolangEvaluator create(List<MolangEvaluator> expressions) {
        return entity -> {
            Object value = null;
            for (MolangEvaluator expression : expressions) value = expression.evalUnsafe(entity);
            return value;
        };
    }

    /** A clip that runs only while the first flag (the step's update flag, written before each play) is set. */
    public static MolangEvaluator create(List<MolangEvaluator> expressions, BooleanList flags) {
        MolangEvaluator clip = create(expressions);
        return entity -> flags.getBoolean(0) ? clip.evalUnsafe(entity) : null;
    }

    /** A clip of the "sync" expressions for the values the server synced (one value each, in order). */
    public static MolangEvaluator evaluate(List<MolangEvaluator> expressions, FloatArrayList values) {
        return create(expressions.subList(0, Math.min(expressions.size(), values.size())));
    }
}
