/*
 * Picks a looping animation for one equipment slot of a living entity, or returns STOP. The
 * animation controller's name wins when it is not blank, and a "<slot>:default" animation is the
 * fallback.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;

import org.apache.commons.lang3.StringUtils;

public class EntityModelResolver implements AnimationAction<AbstractCustomModelLayer<?>> {
    private final class_1304 slot;

    public EntityModelResolver(class_1304 slot) {
        this.slot = slot;
    }

    @Override
    public LoopControl apply(FabricAnimationState<AbstractCustomModelLayer<?>> state, EntityVariable<?> target) {
        // The cast assumes the wrapped entity is a class_1309 and throws if it is not.
        class_1309 entity = (class_1309) state.getEntity().getEntity();
        // FabricModelStateHolder entities never get a slot animation here.
        if (entity == null || (state.getEntity() instanceof FabricModelStateHolder)) {
            return LoopControl.STOP;
        }
        // A slot whose shield lookup reports method_7960 as true plays nothing.
        if (EquipmentHelper.getEquippedShield(entity, slot).method_7960()) {
            return LoopControl.STOP;
        }
        AnimationNameSource nameSource = state.getEntity().getModelPart().getAnimationController();
        if (nameSource != null) {
            String name = nameSource.getName(entity, slot);
            // With a single string, isNoneBlank is true only for a non-null, non-empty,
            // non-whitespace name, so null or "  " falls through to the default.
            if (StringUtils.isNoneBlank(name)) {
                return AnimationAction.play(state, name, PlayMode.LOOP);
            }
        }
        // If method_5923 returns "x", the lookup key is "x:default"; an unregistered key ends in
        // STOP.
        String name = slot.method_5923() + ":default";
        if (state.getEntity().getAnimationState(name) != null) {
            return AnimationAction.play(state, name, PlayMode.LOOP);
        }
        return LoopControl.STOP;
    }
}
