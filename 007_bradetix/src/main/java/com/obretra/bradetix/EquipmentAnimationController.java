/*
 * Decides whether an equipment-slot animation may start for a target. It plays a looping animation
 * chosen by the animation set's resolver, or falls back to the slot's default animation. Every
 * other case returns STOP. The slot is fixed at construction.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.StringUtils;

public class EquipmentAnimationController implements EvaluationNode<TargetContext<?>> {
   private final EquipmentSlot slot;

   public EquipmentAnimationController(EquipmentSlot slot) {
      this.slot = slot;
   }

   @Override
   public TraversalResult canStart(BehaviourContext<TargetContext<?>> context, EntityTarget<?> target) {
      // The target's entity must be a LivingEntity or null, because the cast comes before the null
      // check.
      LivingEntity entity = (LivingEntity)context.getTarget().getEntity();
      if (entity != null && !(context.getTarget() instanceof ControlledEntity)) {
         ItemStack equipmentStack = EquipmentHelper.getEquippedStack(entity, this.slot);
         if (equipmentStack.m_41619_()) {
            return TraversalResult.STOP;
         } else {
            AnimationSet animationSet = context.getTarget().getAnimationSet();
            EquipmentResolver equipmentResolver = animationSet.getResolver();
            if (equipmentResolver != null) {
               String resolvedAnimation = equipmentResolver.resolve(entity, this.slot);
               // Passes only when the resolved name is non-null and has a non-whitespace
               // character, so null, empty or blank results fall through to the default animation.
               if (StringUtils.isNoneBlank(new CharSequence[]{resolvedAnimation})) {
                  return EvaluationNode.play(context, resolvedAnimation, ContinuationMode.LOOP);
               }
            }

            // Fall back to the slot's default animation, e.g. "head:default"
            String defaultAnimation = this.slot.m_20751_() + ":default";
            // The default is played only if the target actually has an animation under that name.
            if (context.getTarget().getAnimation(defaultAnimation) != null) {
               return EvaluationNode.play(context, defaultAnimation, ContinuationMode.LOOP);
            } else {
               return TraversalResult.STOP;
            }
         }
      } else {
         return TraversalResult.STOP;
      }
   }
}
