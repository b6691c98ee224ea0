/*
 * Returns one axis of an entity's position, picked by the first argument as 0, 1 or 2. It
 * interpolates between two coordinates the entity holds for that axis, using the renderer's blend
 * value as the fraction.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_3532;

public class EntityPositionLerp extends EntityTargetFilter {
    @Override
    protected Object compute(EntityContext<ModelContext<class_1297>> evaluator, Arguments arguments) {
        int axis = arguments.getInt(evaluator, 0);
        float partialTicks = evaluator.getEntity().getRenderer().getBlendIn();
        class_1297 entity = evaluator.getEntity().getEntity();

        // Any axis value other than 0, 1 or 2 yields null rather than a number.
        switch (axis) {
            case 0:
                return class_3532.method_16436(partialTicks, entity.field_6014, entity.method_23317());
            case 1:
                return class_3532.method_16436(partialTicks, entity.field_6036, entity.method_23318());
            case 2:
                return class_3532.method_16436(partialTicks, entity.field_5969, entity.method_23321());
            default:
                return null;
        }
    }

    @Override
    public boolean acceptsArgument(int index) {
        return index == 1;
    }
}
