/*
 * Returns the registry identifier, as a string, of the block state that BlockStateResolver picks
 * from the context and arguments, or null when nothing resolves.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class BlockIdFunction extends EntityTargetFilter {

    @Override
    protected Object compute(EntityContext<ModelContext<class_1297>> costume, Arguments arguments) {
        class_2680 resolved = BlockStateResolver.resolve(costume, arguments);
        if (resolved == null) {
            return null;
        }
        class_2960 id = class_7923.field_41175.method_10221(resolved.method_26204());
        // An id equal to the registry's method_10137 value is treated as no result, so that id
        // never reaches the expression as a string.
        if (id == class_7923.field_41175.method_10137()) {
            return null;
        }
        return id.toString();
    }

    @Override
    public boolean acceptsArgument(int i) {
        // Only calls with exactly three arguments are accepted.
        return i == 3;
    }
}
