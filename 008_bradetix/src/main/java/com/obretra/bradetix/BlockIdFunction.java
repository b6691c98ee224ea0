/*
 * Looks up the registry id of the block state that SlotResolver resolves for the entity and
 * reports whether it equals any of the id arguments.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class BlockIdFunction extends EntityArgFunction {

    @Override
    protected Object evaluate(EvalScope<AnimationStateHolder<class_1297>> scope,
                              AnimationParserContext.EvalContext context) {
        class_2680 state = SlotResolver.resolveBlock(scope, context);

        if (state == null) {
            return null;
        }

        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());

        if (id == null) {
            return null;
        }

        // Ids are compared from index 3 onward, so acceptsArgCount demands more than three
        // arguments; with exactly four, a single id is tested.
        for (int i = 3; i < context.argCount(); i++) {
            if (id.equals(context.resolveId(scope, i))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean acceptsArgCount(int argc) {
        return argc > 3;
    }
}
