package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;

/**
 * The swing layer: while the entity swings a hand, "swing_hand" or "swing_offhand" once.
 */
public class SwingAnimation<T extends AbstractEntityModelRenderer<?>> implements AnimationAction<T> {
    @Override
    public LoopControl apply(FabricAnimationState<T> state, EntityVariable<?> target) {
        if (!(state.getEntity().getEntity() instanceof class_1309 living) || !living.field_6252) {
            return LoopControl.STOP;
        }
        return AnimationAction.play(state, living.field_6266 == class_1268.field_5808 ? "swing_hand" : "swing_offhand", PlayMode.PLAY_ONCE);
    }
}
