/*
 * Chooses the hand-action animation for a living entity on each pass of the action flow and
 * returns a LoopControl. The checks run in order. A missing entity or a ModelStateHolder model
 * stops the flow, and a non-null override result is returned as is. For an awake entity holding a
 * weapon recognised by TaczActionHandler, that weapon's action name is used. Otherwise an active
 * swing plays a hand controller's action, or swing_hand or swing_offhand, once for halfDuration.
 */
package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

public class SwingAnimationSelector implements FlowHandler<ActionEvent<?>> {
    @Override
    public LoopControl handle(ModelDisplayConfig<ActionEvent<?>> modelConfig, EntityVariable<?> entityAccessor) {
        LivingEntity livingEntity = (LivingEntity) modelConfig.getModel().getEntity();

        if (livingEntity == null || modelConfig.getModel() instanceof ModelStateHolder) {
            return LoopControl.STOP;
        }

        LoopControl overrideControl = SwingOverrideResolver.resolve(modelConfig, livingEntity);

        if (overrideControl != null) {
            return overrideControl;
        }

        int halfDuration = modelConfig.getModel().getRenderData().getOffsetX().getHeight();

        if (!livingEntity.isSleeping() && TaczActionHandler.isTaczWeapon(livingEntity.getItemInHand(InteractionHand.MAIN_HAND))) {
            // A running render layer is stopped whenever such a weapon is held, even when no
            // action name is found afterwards.
            if (modelConfig.getRenderLayer().isActive()) {
                modelConfig.getRenderLayer().stop();
            }

            String actionName = TaczActionHandler.getActionName(modelConfig);

            if (StringUtils.isNoneBlank(actionName)) {
                if (modelConfig.getModel().findAnimation(actionName) != null) {
                    return FlowHandler.emitConditional(modelConfig, actionName, AnimationLoopMode.PLAY_ONCE, halfDuration);
                }

                // A named action with no matching animation continues the flow here rather than
                // falling through to the swing logic.
                return LoopControl.CONTINUE;
            }
        }

        if (livingEntity.swinging && !livingEntity.isSleeping()) {
            // The layer is stopped only on the swing's first tick (swingTime 0), and only when the
            // walk state's getCubeList(1) check also passes.
            if (livingEntity.swingTime == 0 && modelConfig.getModel().getWalkState().getCubeList(1)) {
                modelConfig.getRenderLayer().stop();
            }

            HandControllers handControllers = modelConfig.getModel().getHandControllers();
            HandAnimationController handAnimationController = livingEntity.swingingArm == InteractionHand.MAIN_HAND ? handControllers.getMainHandController() : handControllers.getOffHandController();

            // With no controller or a blank resolved action, the default name for the swinging arm
            // is emitted below.
            if (handAnimationController != null) {
                String swingAction = handAnimationController.resolveSwing(livingEntity, livingEntity.swingingArm);

                if (StringUtils.isNoneBlank(swingAction)) {
                    return FlowHandler.emitConditional(modelConfig, swingAction, AnimationLoopMode.PLAY_ONCE, halfDuration);
                }
            }

            return FlowHandler.emitConditional(modelConfig, livingEntity.swingingArm == InteractionHand.MAIN_HAND ? "swing_hand" : "swing_offhand", AnimationLoopMode.PLAY_ONCE, halfDuration);
        }

        return LoopControl.CONTINUE;
    }
}
