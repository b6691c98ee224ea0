package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;

public class ArmorDurabilityFunction extends LivingOnlyMolangFilter {
    @Override
    protected Object computeValue(MolangEvaluator<ModelContext<class_1309>> context, MolangFunction.Arguments mathExpression) {
        class_1304 equipSlot = BlockStateResolver.resolveSlot(context.getEntity(), mathExpression.getString(context, 0));
        return EquipmentHelper.getEquippedShield(context.getEntity().getEntity(), equipSlot).method_7936();
    }

    @Override
    public boolean isSingleArgument(int argc) {
        return argc == 1;
    }
}
