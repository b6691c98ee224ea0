/*
 * Picks the main-hand holding animation for an animated entity by trying sources in a fixed order.
 * It stops for previews or missing entities and pauses while that hand swings or uses an item.
 * Otherwise custom item animations win, then mod item animations, then a charged crossbow, then
 * fishing or skipped item use, and finally a name from the hand controller. The cached held stack
 * is refreshed before the controller is consulted.
 */
package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.apache.commons.lang3.StringUtils;

public class MainHandAnimationHandler implements AnimationHandler<EntityAnimatable<?>> {
  @Override
  public PlayState handle(AnimationEvent<EntityAnimatable<?>> config, AnimationController<?> controller) {
    LivingEntity holder = (LivingEntity) config.getModel().getEntity();
    // Casting a null entity is allowed in Java, so the null test here still works after the cast.
    if (holder == null || config.getModel() instanceof PreviewAnimatable) return PlayState.STOP;
    if (!this.isHandFree(holder, InteractionHand.MAIN_HAND)) {
      return PlayState.PAUSE;
    }
    // Every animation this handler plays reuses this value as its length.
    int length = config.getModel().getVelocity().getLastPosition().getHeight();
    ItemStack itemStack = holder.getItemInHand(InteractionHand.MAIN_HAND);
    PlayState customResult = CustomItemAnimations.resolveStack(itemStack, config);
    if (customResult != null) {
      return customResult;
    }
    PlayState modResult = ModItemAnimations.resolveStack(itemStack, config);
    if (modResult != null) {
      return modResult;
    }
    if (itemStack.is(Items.CROSSBOW)) {
      if (CrossbowItem.isCharged(itemStack)) {
        return AnimationHandler.playAnimation(config, "hold_mainhand:charged_crossbow", LoopType.LOOP, length);
      }
    }
    boolean fishing = false;
    if (holder instanceof Player player) {
      fishing = player.fishing != null;
    }
    boolean skip = ItemUseCompat.isSkipped(holder);
    // Fishing and skipped item use share one looping pose.
    if (fishing || skip) {
      return AnimationHandler.playAnimation(config, "hold_mainhand:fishing", LoopType.LOOP, length);
    }
    AnimatableState<?> availability = config.getModel().getState();
    // Cache the new held item when it changed
    if (!this.isHeldItemUnchanged(itemStack, availability, InteractionHand.MAIN_HAND)) {
      availability.resetItemStack(itemStack, InteractionHand.MAIN_HAND);
      config.getRenderLayer().getPartIndex();
    }
    HandAnimationNameProvider control = config.getModel().getHandParticles().getController();
    if (control != null) {
      String string = control.getName(holder, InteractionHand.MAIN_HAND);
      if (StringUtils.isNoneBlank(string)) {
        return AnimationHandler.playAnimation(config, string, LoopType.LOOP, length);
      }
    }
    return PlayState.STOP;
  }

  /**
   * A damaged cached stack is compared by item type only, so durability loss alone doesn't count
   * as a change; undamaged stacks must match fully.
   */
  private boolean isHeldItemUnchanged(ItemStack itemStack, AnimatableState<?> availability, InteractionHand hand) {
    ItemStack item1 = availability.getItemStack(hand);
    if (item1.isDamaged()) return ItemStack.isSameItem(itemStack, item1);
    else return ItemStack.matches(itemStack, item1);
  }

  private boolean isHandFree(LivingEntity holder, InteractionHand hand) {
    // The hand counts as busy if it is the swinging arm or the hand currently using an item.
    if (holder.swinging && holder.swingingArm == hand) {
      return false;
    } else return !holder.isUsingItem() || holder.getUsedItemHand() != hand;
  }
}
