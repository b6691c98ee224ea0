/*
 * Returns one coordinate of the entity's current animator location, chosen by the variable's
 * single argument.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_243;

public class EntityPositionVariable extends EntityTargetFilter {
    @Override
    protected Object evaluateEntityVariable(MolangEvaluator<ModelContext<class_1297>> evaluator,
                                            MolangFunction.Arguments arguments) {
        // The argument, read with getCount, picks the component: 0 gives field_1352, 1 gives
        // field_1351, 2 gives field_1350, and any other value returns null rather than throwing.
        int axis = arguments.getCount(evaluator, 0);
        class_243 position = evaluator.getEntity().getAnimator().getLocation().getPosition();
        switch (axis) {
            case 0:
                return position.field_1352;
            case 1:
                return position.field_1351;
            case 2:
                return position.field_1350;
            default:
                return null;
        }
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }
}
