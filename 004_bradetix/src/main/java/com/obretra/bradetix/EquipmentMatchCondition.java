/*
 * Tests whether the item in an entity's equipment slot matches any entry in a list of item
 * identifiers. The first argument names the slot, and each later argument is an identifier that
 * the stack's registry id is compared against in turn. At least two arguments are therefore
 * required.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class EquipmentMatchCondition extends AbstractLivingEntityFilter {
    @Override
    protected Object compute(EntityContext<ModelContext<class_1309>> evaluator, Arguments arguments) {
        class_1799 stack;
        class_1304 resolveSlot = BlockStateResolver.resolveSlot(evaluator.getEntity(), arguments.getString(evaluator, 0));
        // A slot name that cannot be resolved yields null rather than false.
        if (resolveSlot == null) {
            return null;
        }
        class_2960 id;
        // An empty stack, or one whose item maps to the registry's default id, never matches, so
        // false is returned before any identifier is read.
        if ((stack = EquipmentHelper.getEquippedShield(evaluator.getEntity().getEntity(), resolveSlot)).method_7960()
                || (id = class_7923.field_41178.method_10221(stack.method_7909()))
                == class_7923.field_41178.method_10137()) {
            return false;
        }
        for (int i = 1; i < arguments.size(); ++i) {
            class_2960 resourceLocation = arguments.getIdentifier(evaluator, i);
            // A null identifier ends the search with null even if a later argument would have
            // matched.
            if (resourceLocation == null) {
                return null;
            }
            // The first match wins: with arguments slot, a, b and item id b, a fails and b returns
            // true.
            if (!resourceLocation.equals(id)) continue;
            return true;
        }
        return false;
    }

    @Override
    public boolean acceptsArgument(int value) {
        return value >= 2;
    }
}
