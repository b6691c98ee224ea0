/*
 * Smooths a per-bone float across calls by keeping one SmoothedFloat per bone index in the
 * entity's animation state. The arguments are the bone index, the target value and an optional
 * scale that defaults to 1.0.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;

public class AttackAnimationHandler extends EntityTargetFilter {
    @Override
    protected Object compute(EntityContext<ModelContext<class_1297>> scope, Expression.Arguments context) {
        int index = context.getInteger(scope, 0);
        // An unresolved bone yields 0 without touching the track map.
        if (index == BoneIdMapper.NONE) {
            return 0;
        }
        float value = context.getFloat(scope, 1);
        int args = context.size();
        float scale = 1.0F;
        if (args >= 3) {
            scale = context.getFloat(scope, 2);
        }
        TimedEffectMap trackMap = scope.getEntity().getAnimator().getAnimationState();
        ScaleEntry transformable = trackMap.get(index);
        // The first call stores a new controller and returns the raw value untouched; later calls
        // update it and return its position.
        if (transformable == null) {
            trackMap.put(index, new SmoothedFloat(value, scale));
            return value;
        }
        transformable.reset(value, scale, 0.0F, 0.0F);
        return transformable.getPosition();
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i >= 2;
    }
}
