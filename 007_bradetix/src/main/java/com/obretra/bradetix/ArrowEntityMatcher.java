/*
 * Base for conditions that canEvaluate reports as applicable only when the holder's entity is an
 * Arrow.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.projectile.Arrow;

public abstract class ArrowEntityMatcher extends AbstractEntityCondition<Arrow> {
   @Override
   protected boolean canEvaluate(EntityHolder<?> resource) {
      return resource.getEntity() instanceof Arrow;
   }
}
