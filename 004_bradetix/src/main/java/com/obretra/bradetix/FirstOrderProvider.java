package com.obretra.bradetix;

import net.minecraft.class_1297;

/**
 * q.first_order(id, target[, duration]): a value that eases toward its target (SmoothedFloat), kept per id in the
 * animator's store as second_order's springs are (ExpressionStoreFunction). The duration defaults to 1.0.
 */
public class FirstOrderProvider extends EntityTargetFilter {
    @Override
    protected Object compute(EntityContext<ModelContext<class_1297>> context, Arguments arguments) {
        int storeId = arguments.getInteger(context, 0);
        if (storeId == BoneIdMapper.NONE) {
            return 0;
        }
        float target = arguments.getFloat(context, 1);
        float duration = arguments.size() >= 3 ? arguments.getFloat(context, 2) : 1.0F;
        TimedEffectMap store = context.getEntity().getAnimator().getAnimationState();
        ScaleEntry entry = store.get(storeId);
        // The first call creates the value and returns the target; later calls move the target and return the value.
        if (entry == null) {
            store.put(storeId, new SmoothedFloat(target, duration));
            return target;
        }
        entry.reset(target, duration, 0.0F, 0.0F);
        return entry.getPosition();
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count >= 2;
    }
}
