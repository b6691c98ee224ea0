/*
 * Evaluates a script call that keeps one smoothed float per component index in the target entity's
 * timed-effect map, creating the entry on first use and resetting it on later calls.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;

public class ScriptSmoothFunction extends EntityMatcher {
    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Entity>> entityContext, Expression.Arguments arguments) {
        int componentIndex = arguments.getInt(entityContext, 0);
        // An index equal to BoneIdMapper.NONE returns 0 and leaves the map untouched.
        if (componentIndex == BoneIdMapper.NONE) {
            return 0;
        }
        float duration = arguments.getFloat(entityContext, 1);
        int factor = arguments.size();
        float defaultValue = 1.0f;
        if (factor >= 3) {
            defaultValue = arguments.getFloat(entityContext, 2);
        }
        TimedEffectMap timedEffectMap = entityContext.getTarget().getLookup().getEventTracker();
        ScaleEntry scaleEntry = timedEffectMap.get(componentIndex);
        if (scaleEntry == null) {
            // The first call stores a new entry and returns the duration rather than a position.
            timedEffectMap.put(componentIndex, new SmoothedFloat(duration, defaultValue));
            return duration;
        }
        
        scaleEntry.reset(duration, defaultValue, 0.0f, 0.0f);
        
        return scaleEntry.getPosition();
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i >= 2;
    }
}
