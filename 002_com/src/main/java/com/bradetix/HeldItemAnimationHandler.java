package com.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

/**
 * Selects a one-shot animation for the held item or the swung hand.
 *
 * <p>Precedence, first match winning:
 *
 * <ol>
 *   <li>the spell compat pose;</li>
 *   <li>the custom item animation of the main-hand item, when not sleeping;</li>
 *   <li>the {@link SwingAnimationSelector} of the swung hand;</li>
 *   <li>the plain {@code swing_hand} / {@code swing_offhand} fallbacks.</li>
 * </ol>
 */
public class HeldItemAnimationHandler implements AnimationHandler<AvatarItemLayer<?>> {

    private static final String FALLBACK_SWING = "swing_hand";
    private static final String FALLBACK_OFFHAND_SWING = "swing_offhand";

    @Override
    public AnimationResult selectAnimation(EntityRenderContext<AvatarItemLayer<?>> context,
                                           EntityHolder<?> holder) {
        // Casting null yields null, so the null check below still catches a missing entity.
        LivingEntity entity = (LivingEntity) context.getEntity().getEntity();

        // No living entity, or an audio frame source: stop here.
        if (entity == null || context.getEntity() instanceof AudioFrameSource) {
            return AnimationResult.STOP;
        }

        // Any non-null spell result wins outright, even over the main-hand item.
        AnimationResult spellResult = IronsSpellbooksCompat.resolveSpellPose(context, entity);
        if (spellResult != null) {
            return spellResult;
        }

        // The same transition value is passed to every play call below.
        int transitionTicks = context.getEntity().getModelBundle().getPartialTick().getYaw();

        // Custom animation of the main-hand item, skipped while sleeping.
        if (!entity.isSleeping() && CustomAnimationResolver.isCustomItem(entity.getItemInHand(InteractionHand.MAIN_HAND))) {
            // The reset happens even when no name resolves, in which case selection falls through
            // to the swing checks.
            if (context.getController().isPlaying()) {
                context.getController().resetState();
            }
            String s = CustomAnimationResolver.resolveName(context);
            if (StringUtils.isNoneBlank(s)) {
                // Play only if the model has the animation; otherwise continue without one.
                if (context.getEntity().findAnimation(s) != null) {
                    return AnimationHandler.play(context, s, AnimationPriority.PLAY_ONCE, transitionTicks);
                } else {
                    // The named animation is missing from the model, so CONTINUE is returned
                    // without trying any swing animation.
                    return AnimationResult.CONTINUE;
                }
            }
        }

        if (entity.swinging && !entity.isSleeping()) {
            // The reset happens only on the first tick of a swing, so a new swing does not carry
            // over the previous controller state.
            if (entity.swingTime == 0 && context.getEntity().getState().isFrame(1)) {
                context.getController().resetState();
            }

            HandComponents hands = context.getEntity().getModelState();
            SwingAnimationSelector selector = entity.swingingArm == InteractionHand.MAIN_HAND
                    ? hands.getMainHandTracker() : hands.getOffHandTracker();
            // A null selector or a blank key falls through to the plain swing fallback.
            if (selector != null) {
                String s = selector.resolveKey(entity, entity.swingingArm);
                if (StringUtils.isNoneBlank(s)) {
                    return AnimationHandler.play(context, s, AnimationPriority.PLAY_ONCE, transitionTicks);
                }
            }

            // No selected swing: play the plain hand swing.
            return AnimationHandler.play(context,
                    entity.swingingArm == InteractionHand.MAIN_HAND
                            ? FALLBACK_SWING : FALLBACK_OFFHAND_SWING,
                    AnimationPriority.PLAY_ONCE, transitionTicks);
        }
        // Reached when there is no spell pose, no custom item animation and no active swing.
        return AnimationResult.CONTINUE;
    }

}
