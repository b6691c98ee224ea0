package com.obretra.bradetix;

import net.minecraft.class_1297;

public class AttackAnimationHandler extends AttackHandlerBase {
    @Override
    protected Object applyAttackAnimation(MolangEvaluator<EntityHolder<class_1297>> scope, AnimationParserContext.EvalContext context) {
        // An empty index returns 0 without touching the tracker.
        int index = context.getInt(scope, 0);
        if (index == IdMapper.EMPTY) {
            return 0;
        }
        float value = context.getFloat(scope, 1);
        int args = context.count();
        float scale = 1.0F;
        // A third argument is optional; scale defaults to 1.
        if (args >= 3) {
            scale = context.getFloat(scope, 2);
        }
        AnimationTrackMap trackMap = scope.getEntity().getController().getTracker();
        Transformable transformable = trackMap.getController(index);
        // The first call stores a new controller and returns the raw value untouched; later calls
        // update and tick.
        if (transformable == null) {
            trackMap.setController(index, new TransformableImpl(value, scale));
            return value;
        }
        transformable.setRotation(value, scale, 0.0F, 0.0F);
        return transformable.tick();
    }

    @Override
    public boolean isDoubleSwing(int i) {
        return i >= 2;
    }
}
