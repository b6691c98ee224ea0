/*
 * Returns one coordinate of an entity's position, interpolated between its previous-tick and
 * current values by a factor read from the renderer's getOffsetX.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class EntityAxisLerpFunction extends EntityMatcher {

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Entity>> semanticContext, Expression.Arguments arguments) {
        int axisIndex = arguments.getInteger(semanticContext, 0);

        float tickProgress = semanticContext.getHolder().getRenderer().getOffsetX();

        Entity entity = semanticContext.getHolder().getEntity();
        // Argument 0 picks the axis: 0 is x, 1 is y, 2 is z, and anything else gives null. For
        // example, a factor of 0.25 with xo 10 and x 14 gives 10 + 0.25 × 4 = 11.
        switch (axisIndex) {
            case 0:
                return Mth.lerp(tickProgress, entity.xo, entity.getX());
            case 1:
                return Mth.lerp(tickProgress, entity.yo, entity.getY());
            case 2:
                return Mth.lerp(tickProgress, entity.zo, entity.getZ());
            default:
                return null;
        }
    }

    @Override
    public boolean acceptsArgument(int index) {
        return index == 1;
    }

}
