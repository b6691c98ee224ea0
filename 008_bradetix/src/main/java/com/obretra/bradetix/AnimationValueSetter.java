package com.obretra.bradetix;

import net.minecraft.class_1297;

/**
 * 动画数据绑定函数
 */
public class AnimationValueSetter extends EntityArgFunction {
    @Override
    protected Object evaluate(EvalScope<EntityHolder<class_1297>> scope, AnimationParserContext.EvalContext context) {
        // Arguments: id, target x, then three optional parameters that default to 1.0.
        int id = context.getInt(scope, 0);
        // An invalid id returns 0 without touching the tracker.
        if (id == IdMapper.INVALID_ID) {
            return 0;
        }
        float x = context.getFloat(scope, 1);
        float param1 = 1.0f;
        float param2 = 1.0f;
        float param3 = 1.0f;
        int argCount = context.argCount();
        if (argCount >= 3) {
            param1 = context.getFloat(scope, 2);
        }
        if (argCount >= 4) {
            param2 = context.getFloat(scope, 3);
        }
        if (argCount >= 5) {
            param3 = context.getFloat(scope, 4);
        }
        AnimationTrackMap tracker = scope.getEntity().getController().getTracker();
        Transformable transformable = tracker.getController(id);
        // The first call for an id creates a SpringDamper and returns x unchanged. Later calls
        // update its parameters and return tick().
        if (transformable == null) {
            tracker.setController(id, new SpringDamper(x, param1, param2, param3));
            return x;
        }
        transformable.setRotation(x, param1, param2, param3);
        return transformable.tick();
    }
    
    @Override
    public boolean acceptsArgCount(int i) {
        // Id and x are required.
        return i >= 2;
    }
}
