package com.obretra.bradetix;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import java.util.List;

/**
 * A model's "sync" expressions, run with the values the server synced for the player.
 */
public final class AnimationUtil {
    public static final String LAYERS = "sync";

    /**
     * One expression per synced value, in order.
     */
    public static AnimationInfo buildPose(List<AnimationInfo> expressions, FloatArrayList values) {
        return PartKeys.buildEvaluator(expressions.subList(0, Math.min(expressions.size(), values.size())));
    }
}
