/*
 * Smooths a value per bone id for an entity's animator. The first call for an id stores a
 * SecondOrderDynamics seeded with the target x. Later calls reset it with the new target and
 * parameters and return its position. A NONE id returns 0 and touches no state.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;

/**
 * 动画数据绑定函数
 */
public class AnimationValueSetter extends EntityTargetFilter {
    @Override
    protected Object compute(EntityContext<ModelContext<class_1297>> scope, Expression.Arguments context) {
        int id = context.getInteger(scope, 0);
        if (id == BoneIdMapper.NONE) {
            return 0;
        }
        float x = context.getFloat(scope, 1);
        float param1 = 1.0f;
        float param2 = 1.0f;
        float param3 = 1.0f;
        int argCount = context.size();
        // Missing optional arguments keep 1.0; with 3 arguments only param1 is read and param2 and
        // param3 stay 1.0.
        if (argCount >= 3) {
            param1 = context.getFloat(scope, 2);
        }
        if (argCount >= 4) {
            param2 = context.getFloat(scope, 3);
        }
        if (argCount >= 5) {
            param3 = context.getFloat(scope, 4);
        }
        TimedEffectMap tracker = scope.getEntity().getAnimator().getAnimationState();
        ScaleEntry transformable = tracker.get(id);
        // The first call for an id creates a SecondOrderDynamics and returns x unchanged. Later calls
        // update its parameters and return its position.
        if (transformable == null) {
            tracker.put(id, new SecondOrderDynamics(x, param1, param2, param3));
            return x;
        }
        transformable.reset(x, param1, param2, param3);
        return transformable.getPosition();
    }
    
    @Override
    public boolean acceptsArgument(int i) {
        // Arguments from index 2 onward are accepted, matching the optional parameters read above.
        return i >= 2;
    }
}
