/*
 * Evaluates a per-bone scale for an entity by reading a bone id, a target value and up to three
 * optional floats, then creating or resetting a SpringDamper entry keyed by that id in the
 * entity's event tracker map. A new entry returns the target directly, and an existing one returns
 * its current position after being reset.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;

public class BoneScaleFunction extends EntityMatcher {
    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Entity>> ctx, Arguments args) {
        int boneId = args.getInt(ctx, 0);
        // The NONE id short-circuits to 0 before any further arguments are read.
        if (boneId == BoneIdMapper.NONE) {
            return 0;
        }
        float targetValue = args.getFloat(ctx, 1);
        int argSize = args.size();
        // Arguments 2 to 4 default to 1.0f when absent; with four arguments, for example, only
        // diff33 keeps 1.0f.
        float diff31 = 1.0f;
        float diff32 = 1.0f;
        float diff33 = 1.0f;
        if (argSize >= 3) {
            diff31 = args.getFloat(ctx, 2);
        }
        if (argSize >= 4) {
            diff32 = args.getFloat(ctx, 3);
        }
        if (argSize >= 5) {
            diff33 = args.getFloat(ctx, 4);
        }
        EntityAnimationHandler<?> scaleData = ctx.getHolder().getLookup();
        TimedEffectMap bonePositionMap = scaleData.getEventTracker();
        ScaleEntry sizeEntry = bonePositionMap.get(boneId);
        if (sizeEntry == null) {
            bonePositionMap.put(boneId, new SpringDamper(targetValue, diff31, diff32, diff33));
            return targetValue;
        } else {
            sizeEntry.reset(targetValue, diff31, diff32, diff33);
            return sizeEntry.getPosition();
        }
    }

    @Override
    public boolean acceptsArgument(int index) {
        // Returns true only for indices 2 and up, the positions read as optional floats.
        return index >= 2;
    }
}
