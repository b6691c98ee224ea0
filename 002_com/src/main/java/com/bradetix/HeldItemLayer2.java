/*
 * Animation state for a living entity that keeps its own main-hand and off-hand item stacks and a
 * melody parameter holder. After each base animation setup, ImmersiveMelodiesCompat writes the
 * entity's state into that holder, which callers read through getStateHolder.
 */
package com.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class HeldItemLayer2<T extends LivingEntity> extends AnimationState<T> {
   /**
    * Created once and reused for the life of the object, so setupAnim refills the same instance
    * and getStateHolder always returns that instance.
    */
   private ImmersiveMelodiesCompat.ImMelodyParams stateHolder = new ImmersiveMelodiesCompat.ImMelodyParams();
   private ItemStack mainHandItem = ItemStack.EMPTY;
   private ItemStack offHandItem = ItemStack.EMPTY;

   public HeldItemLayer2(T entity) {
      super(entity);
   }

   @Override
   public void clearHandItems() {
      this.mainHandItem = ItemStack.EMPTY;
      this.offHandItem = ItemStack.EMPTY;
      // Both local stacks are reset before the base class clears its own state.
      super.clearHandItems();
   }

   @Override
   protected void setupAnim(float limbAngle, float limbDistance, float animationProgress) {
      super.setupAnim(limbAngle, limbDistance, animationProgress);
      // Runs after the base setup, so the holder is filled on each setupAnim call.
      ImmersiveMelodiesCompat.applyState((T)entity, this.stateHolder);
   }

   public ItemStack getHandItem(InteractionHand hand) {
      // Any hand value other than MAIN_HAND, null included, returns the off-hand stack.
      return hand == InteractionHand.MAIN_HAND ? this.mainHandItem : this.offHandItem;
   }

   public void setHandItem(ItemStack stack, InteractionHand hand) {
      // As with the getter, any hand other than MAIN_HAND writes the off-hand slot; the stack is
      // stored as given.
      if (hand == InteractionHand.MAIN_HAND) {
         this.mainHandItem = stack;
      } else {
         this.offHandItem = stack;
      }
   }

   public ImmersiveMelodiesCompat.ImMelodyParams getStateHolder() {
      return this.stateHolder;
   }
}
