/*
 * Function taking one argument that returns the entity's position on one axis. The value is
 * blended between the entity's previous-tick coordinate and its current coordinate, using the
 * partial tick of the context attachment.
 */
package com.bradetix;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class EntityPositionLerpFunction extends SoundCommand {
    @Override
    protected Object evaluateEntity(MolangContext2<ConditionContext<Entity>> ctx, MolangFunction.MolangArguments arguments) {
        int axis = arguments.getInt(ctx, 0);
        float timeInTicks = ctx.getEntity().getAttachment().getPartialTick();
        Entity entity = ctx.getEntity().getEntity();
        // Axis 0, 1 and 2 select x, y and z. For example, a partial tick of 0.25 with xo 10 and x
        // 14 gives 10 + 0.25 * 4 = 11. Any other axis yields null.
        return switch (axis) {
            case 0 -> Mth.lerp(timeInTicks, entity.xo, entity.getX());
            case 1 -> Mth.lerp(timeInTicks, entity.yo, entity.getY());
            case 2 -> Mth.lerp(timeInTicks, entity.zo, entity.getZ());
            default -> null;
        };

    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
