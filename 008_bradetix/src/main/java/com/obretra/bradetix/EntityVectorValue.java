/*
 * Returns one coordinate of the position held by the entity's variable sink, chosen by the first
 * integer argument: 0, 1 and 2 give field_1352, field_1351 and field_1350, and any other index
 * gives null.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_243;

public class EntityVectorValue extends EntityArgFunction {
    @Override // com.obretra.bradetix.EntityArgFunction
    protected Object getValue(EvalScope<EntityHolder<class_1297>> evalScope, AnimationParserContext.EvalContext evalContext) {
        int i = evalContext.getInt(evalScope, 0);
        class_243 eyePosition = evalScope.getEntity().getVariables().getSink().getPosition();
        switch (i) {
            case 0:
                return eyePosition.field_1352;
            case 1:
                return eyePosition.field_1351;
            case 2:
                return eyePosition.field_1350;
            default:
                return null;
        }
    }

    /**
     * Reports only argument index 1 as constant.
     */
    @Override // com.obretra.bradetix.EntityArgFunction
    public boolean isConstant(int i) {
        return i == 1;
    }
}
