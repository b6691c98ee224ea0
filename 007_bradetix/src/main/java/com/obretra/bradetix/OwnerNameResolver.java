/*
 * Evaluation step for a living, non-ControlledEntity target. It needs m_146895_ to return an
 * entity that passes m_6084_, then asks the target's name provider to name the target entity
 * itself, not that returned entity. A non-blank name continues traversal in LOOP mode, and every
 * other case returns STOP.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

public class OwnerNameResolver implements EvaluationNode<TargetContext<?>> {

    @Override
    public TraversalResult resolve(BehaviourContext<TargetContext<?>> context, EntityTarget<?> target) {
        // The cast happens before the null check, so a non-living target entity throws
        // ClassCastException, while a null entity passes the cast and then stops.
        LivingEntity entity = (LivingEntity) context.getTarget().getEntity();
        if (entity == null || (context.getTarget() instanceof ControlledEntity)) {
            return TraversalResult.STOP;
        }

        Entity owner = entity.m_146895_();
        if (owner == null || !owner.m_6084_()) {
            return TraversalResult.STOP;
        }

        NameProvider nameProvider = context.getTarget().getNameSource().getNameProvider();

        if (nameProvider != null) {
            String nameString = nameProvider.getName(entity);
            // With a single argument this rejects null, empty and whitespace-only names.
            if (StringUtils.isNoneBlank(nameString)) {
                return EvaluationNode.continueWith(context, nameString, ContinuationMode.LOOP);
            }
        }

        return TraversalResult.STOP;
    }
}
