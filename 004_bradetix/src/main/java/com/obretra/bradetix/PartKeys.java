package com.obretra.bradetix;

import it.unimi.dsi.fastutil.booleans.BooleanList;

import java.util.List;

/**
 * A model's player expressions: "player_init" runs once after the model is built,
 * "player_update" on every animated frame.
 */
public final class PartKeys {
    public static final String ON_LOAD = "player_init";
    public static final String PER_FRAME = "player_update";

    /**
     * Runs the expressions in order on the entity; the last one's value is the result.
     */
    public static AnimationInfo buildEvaluator(List<AnimationInfo> expressions) {
        return entity -> {
            Object value = null;
            for (AnimationInfo expression : expressions) {
                value = expression.evalUnsafe(entity);
            }
            return value;
        };
    }

    /**
     * The same, run only while the first flag (written before each run) is set.
     */
    public static AnimationInfo buildEvaluator(List<AnimationInfo> expressions, BooleanList flags) {
        AnimationInfo all = buildEvaluator(expressions);
        return entity -> flags.getBoolean(0) ? all.evalUnsafe(entity) : null;
    }
}
