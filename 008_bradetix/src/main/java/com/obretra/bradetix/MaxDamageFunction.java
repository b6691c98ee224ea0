/*
 * Exposes the method_7936 value of the item found by EquipmentHelper.getEquippedShield, in an
 * equipment slot named by the query's first string argument.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;

public class MaxDamageFunction extends AbstractLivingEntityFilter {

    @Override
    protected Object compute(EntityContext<ModelContext<class_1309>> scope, Arguments queryArgs) {
        class_1304 slot = BlockStateResolver.resolveSlot(scope.getEntity(), queryArgs.getString(scope, 0));
        // An unresolved slot name yields null instead of reading an item.
        if (slot == null) {
            return null;
        }
        return EquipmentHelper.getEquippedShield(scope.getEntity().getEntity(), slot).method_7936();
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i == 1;
    }
}
