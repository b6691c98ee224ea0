/*
 * Condition that is true only when FirstPersonCompat is loaded, the context's perspective ordinal
 * equals class_5498.field_26664, and the offset is active.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_5498;

public class PlayerCondition implements CompiledExpression {
    @Override
    public Object eval(Object o) {
        // The argument must be a ModelContext, or the cast throws.
        return isPlayerAllowed((ModelContext) o);
    }

    public Boolean isPlayerAllowed(ModelContext<class_1657> context) {
        if (!FirstPersonCompat.isModLoaded() || PerspectiveUtil.getPerspectiveOrdinal(context) != class_5498.field_26664.ordinal()) {
            return false;
        }
        return FirstPersonCompat.isOffsetActive();
    }
}
