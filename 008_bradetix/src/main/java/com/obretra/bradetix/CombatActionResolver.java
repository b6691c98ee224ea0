/*
 * Chooses a combat animation flow for a part that is not a ModelContext and has an entity. It
 * stops when field_6252 is set or method_6115 is true. Otherwise it asks SwordActionHandler and
 * then ToolActionHandler about the item from method_5998 with field_5808, and stops if neither
 * returns a flow. isCombatActive is true when either handler reports that it is active.
 */
package com.obretra.bradetix;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public class CombatActionResolver implements AnimationEventHandler<MaidTextureHolder<?>> {
    @Override
    public FlowControl handle(ModelPartEntry<MaidTextureHolder<?>> modelPartEntry, EvaluationScope<?> evaluationScope) {
        // A null entity passes the cast and is caught by the check below; an entity that is not a
        // class_1309 throws ClassCastException here.
        class_1309 livingEntity = (class_1309) modelPartEntry.getPart().getEntity();
        if (livingEntity != null && !(modelPartEntry.getPart() instanceof ModelContext)) {
            if (livingEntity.field_6252 || livingEntity.method_6115()) {
                return FlowControl.STOP;
            }
            class_1799 mainHandItem = livingEntity.method_5998(class_1268.field_5808);
            FlowControl handle = SwordActionHandler.handle(mainHandItem, modelPartEntry);
            // A null result means the sword handler did not apply, so the tool handler gets the
            // same item; requireNonNullElse turns a second null into STOP.
            if (handle == null) {
                handle = ToolActionHandler.handle(mainHandItem, modelPartEntry);
            }
            return Objects.requireNonNullElse(handle, FlowControl.STOP);
        }
        return FlowControl.STOP;
    }

    public static boolean isCombatActive() {
        return SwordActionHandler.isActive() || ToolActionHandler.isActive();
    }
}
