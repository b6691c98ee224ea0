/*
 * Wraps a condition source so it applies only when the context's entity is a LivingEntity, as
 * checked in matches.
 */
package com.bradetix;

import net.minecraft.world.entity.LivingEntity;

public class LivingEntityFilter extends AbstractEntityFilter<LivingEntity> {
   public LivingEntityFilter(ConditionSource<?, ConditionContext<LivingEntity>> query) {
      super(query);
   }

   @Override
   protected boolean matches(ConditionContext<?> context) {
      return context.getEntity() instanceof LivingEntity;
   }
}
