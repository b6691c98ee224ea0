/*
 * Animation action that chooses a LoopControl from an entity's held stack: it stops early for a
 * missing or FabricModelStateHolder owner or when either entity flag is set, then asks
 * ItemRenderHelper and falls back to CompatHooks.
 */
package com.obretra.bradetix;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public class UseItemHandler implements AnimationAction<AbstractCustomModelLayer<?>> {
    @Override
    public LoopControl apply(FabricAnimationState<AbstractCustomModelLayer<?>> state, EntityVariable<?> runtime) {
        class_1309 livingEntity = (class_1309) state.getEntity().getEntity();
        // A FabricModelStateHolder owner always stops, even with a live entity.
        if (livingEntity == null || (state.getEntity() instanceof FabricModelStateHolder)) {
            return LoopControl.STOP;
        }
        // If either field_6252 or method_6115 is true, the action ends before any item lookup.
        if (livingEntity.field_6252 || livingEntity.method_6115()) {
            return LoopControl.STOP;
        }
        class_1799 mainHandStack = livingEntity.method_5998(class_1268.field_5808);
        LoopControl result = ItemRenderHelper.findItemAction(mainHandStack, state);
        if (result == null) {
            result = CompatHooks.findItemModel(mainHandStack, state);
        }
        // STOP is used when neither lookup found an action.
        return Objects.requireNonNullElse(result, LoopControl.STOP);
    }
}
