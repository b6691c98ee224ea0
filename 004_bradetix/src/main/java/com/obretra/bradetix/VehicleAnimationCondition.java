package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.apache.commons.lang3.StringUtils;

public class VehicleAnimationCondition implements AnimationAction<AbstractCustomModelLayer<?>> {

    @Override
    public LoopControl apply(FabricAnimationState<AbstractCustomModelLayer<?>> context, EntityVariable<?> instance) {
        // The cast throws if the wrapped entity is not a class_1309.
        class_1309 living = (class_1309) context.getEntity().getEntity();
        // Returns STOP unless there is a live vehicle, the layer is not a FabricModelStateHolder, and
        // the resolver gives a non-blank id. That id then plays in a loop.
        if (living == null || (context.getEntity() instanceof FabricModelStateHolder)) {
            return LoopControl.STOP;
        }
        class_1297 vehicle = living.method_31483();
        if (vehicle == null || !vehicle.method_5805()) {
            return LoopControl.STOP;
        }
        PassengerResolver selector = context.getEntity().getModelPart().getAnimationHandler();
        if (selector != null) {
            String animationId = selector.describe(living);
            if (StringUtils.isNoneBlank(animationId)) {
                return AnimationAction.play(context, animationId, PlayMode.LOOP);
            }
            return LoopControl.STOP;
        }
        return LoopControl.STOP;
    }
}
