package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;

public class MaxDamageFunction extends AbstractLivingEntityFilter {

    /**
     * Takes the slot from argument 0 and returns method_7936 of the item the entity holds in that
     * slot.
     */
    @Override
    protected Object calculate(MolangEvaluator<EntityHolder<class_1309>> scope, AnimationParserContext.EvalContext queryArgs) {
        class_1304 slot = SlotResolver.resolve(scope.getContext(), queryArgs.getParameter(scope, 0));
        return ArmorSlotUtil.getItemBySlot(scope.getContext().getEntity(), slot).method_7936();
    }

    @Override
    public boolean isSlotOne(int i) {
        return i == 1;
    }
}
