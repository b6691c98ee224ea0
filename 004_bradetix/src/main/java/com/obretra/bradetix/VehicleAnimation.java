package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_7923;

/**
 * The player's vehicle layer: while riding, "vehicle$" and the vehicle's entity type id (such as
 * "vehicle$minecraft:boat") when the model has it.
 */
public class VehicleAnimation<T extends AbstractEntityModelRenderer<?>> implements AnimationAction<T> {
    @Override
    public LoopControl apply(FabricAnimationState<T> state, EntityVariable<?> target) {
        class_1297 vehicle = state.getEntity().getEntity().method_5854();
        if (vehicle == null) {
            return LoopControl.STOP;
        }
        return AnimationAction.play(state, "vehicle$" + class_7923.field_41177.method_10221(vehicle.method_5864()));
    }
}
