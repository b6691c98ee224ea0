/*
 * Decides each call what the off-hand hold layer should play. It stops when there is no entity or
 * the model is a ModelStateHolder, and pauses while the off hand is swinging or using an item. A
 * charged crossbow gets its own looping animation. Otherwise the off-hand stack is synced into the
 * animation set and a looping animation named by the hand-particle controller is emitted, if one
 * exists.
 */
package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.apache.commons.lang3.StringUtils;

public class OffhandHoldState implements FlowHandler<ActionEvent<?>> {

    @Override
    public LoopControl handle(ModelDisplayConfig<ActionEvent<?>> config, EntityVariable<?> context) {
        LivingEntity entity = (LivingEntity) config.getModel().getEntity();
        // 无实体或为 ModelStateHolder 时停止
        if (entity == null || config.getModel() instanceof ModelStateHolder) {
            return LoopControl.STOP;

        } else if (!isHandFree(entity, InteractionHand.OFF_HAND)) {
            return LoopControl.PAUSE;

        } else {
            // The sneak tick count taken from the still ticks is passed as the tick argument to
            // every emitted animation.
            int stillTicks = config.getModel().getPlayerState().getStillTicks().getSneakTicks();
            ItemStack held = entity.getItemInHand(InteractionHand.OFF_HAND);

            // The crossbow branch runs before the stack sync, so a charged crossbow never updates
            // the set's stored stack.
            if (held.is(Items.CROSSBOW) && CrossbowItem.isCharged(held)) {
                return FlowHandler.emitConditional(
                        config,
                        "hold_offhand:charged_crossbow",
                        AnimationLoopMode.LOOP,
                        stillTicks
                );

            } else {
                HeldItemLayer2 layer2 = config.getModel().getAnimationSet();

                // The set is updated and the render layer refreshed only when the held stack
                // differs from the stored one.
                if (!isHeldItemUnchanged(held, layer2, InteractionHand.OFF_HAND)) {
                    layer2.setItemStack(held, InteractionHand.OFF_HAND);
                    config.getRenderLayer().refresh();
                }

                HandParticleController particleController = config.getModel().getRenderLayers().getHandParticles();

                if (particleController != null) {
                    String particle = particleController.getParticleName(entity, InteractionHand.OFF_HAND);

                    // A null, empty or whitespace-only name falls through to STOP.
                    if (StringUtils.isNoneBlank(particle)) {
                        return FlowHandler.emitConditional(
                                config,
                                particle,
                                AnimationLoopMode.LOOP,
                                stillTicks
                        );
                    }
                }

                return LoopControl.STOP;
            }
        }
    }

    private boolean isHeldItemUnchanged(final ItemStack itemStack, final HeldItemLayer2<?> layer, final InteractionHand interactionHand) {
        ItemStack heldStack = layer.getItemStack(interactionHand);
        // When the stored stack is damaged, only the item type is compared, so a sword losing
        // durability is not a change. Otherwise count and components must also match.
        return heldStack.isDamaged() ? ItemStack.isSameItem(itemStack, heldStack) : ItemStack.matches(itemStack, heldStack);
    }

    private boolean isHandFree(LivingEntity livingEntity, InteractionHand interactionHand) {
        // The hand is busy when that arm is swinging or when the item in use is held in that hand.
        boolean shouldReturn =
                (livingEntity.swinging && livingEntity.swingingArm == interactionHand)
                        ||
                        (livingEntity.isUsingItem() && livingEntity.getUsedItemHand() == interactionHand);

        return !shouldReturn;
    }
}
