/*
 * Resolves an equipment slot from the single string argument and returns method_7936 of the stack
 * that EquipmentHelper gives for that slot. It returns null when the name does not resolve to a
 * slot.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;

public class ArmorDurabilityFunction extends AbstractLivingEntityFilter {
    @Override
    protected Object compute(EntityContext<ModelContext<class_1309>> context, Arguments mathExpression) {
        class_1304 equipSlot = BlockStateResolver.resolveSlot(context.getEntity(), mathExpression.getString(context, 0));
        if (equipSlot == null) {
            return null;
        }
        return EquipmentHelper.getEquippedShield(context.getEntity().getEntity(), equipSlot).method_7936();
    }

    @Override
    public boolean acceptsArgument(int argc) {
        return argc == 1;
    }
}
