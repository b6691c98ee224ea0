package com.obretra.bradetix;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public class UseItemHandler implements ActionResolver<AbstractCustomModelLayer<?>> {
    @Override
    public ActionResult interact(AnimationState<AbstractCustomModelLayer<?>> state, ActionTarget<?> runtime) {
        // This cast throws if the held entity is not a class_1309.
        class_1309 livingEntity = (class_1309) state.getEntity().getEntity();
        // A ModelStateHolder owner always stops, even with a live entity.
        if (livingEntity == null || (state.getEntity() instanceof ModelStateHolder)) {
            return ActionResult.STOP;
        }
        // If either flag is set, no item lookup is done.
        if (livingEntity.field_6252 || livingEntity.method_6115()) {
            return ActionResult.STOP;
        }
        class_1799 mainHandStack = livingEntity.method_5998(class_1268.field_5808);
        ActionResult result = ItemRenderHelper.findItemAction(mainHandStack, state);
        // CompatHooks is asked only when the item lookup finds nothing.
        if (result == null) {
            result = CompatHooks.findItemModel(mainHandStack, state);
        }
        // If neither lookup gives a result, the answer is STOP.
        return Objects.requireNonNullElse(result, ActionResult.STOP);
    }
}
