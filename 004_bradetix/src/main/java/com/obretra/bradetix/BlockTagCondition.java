/*
 * Checks whether the block state found by BlockStateResolver carries every block tag named by the
 * arguments from index 3 onward. Returns null when no state or an identifier can be resolved, and
 * otherwise a Boolean.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class BlockTagCondition extends EntityTargetFilter {

    @Override
    protected Object compute(EntityContext<ModelContext<class_1297>> context, Arguments args) {
        class_2680 state = BlockStateResolver.resolve(context, args);
        if (state == null) {
            return null;
        }
        // All tags must match, so the first tag that does not match returns false. With no tag
        // arguments the loop does not run and the result is true.
        for (int index = 3; index < args.size(); index++) {
            class_2960 location = args.getIdentifier(context, index);
            if (location == null) {
                return null;
            }
            if (!state.method_26164(class_6862.method_40092(class_7924.field_41254, location))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean acceptsArgument(int argumentIndex) {
        return argumentIndex >= 4;
    }
}
