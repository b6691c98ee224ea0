/*
 * Chooses a maid's animation from rules registered globally into five priority buckets. apply
 * first gives up (STOP) for missing maids, ModelStateHolder renderers, non-ENTITY render states
 * and a living vehicle. It then takes the first rule, lowest bucket first, whose condition holds.
 * That rule's name and play mode go to SlashBladeAnimations, then ItemRenderHelper, and finally a
 * plain play.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.api.client.render.MaidRenderState;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Objects;

import net.minecraft.class_1297;

public class MaidAnimationSelector implements AnimationAction<MaidGeoEntity> {
    /**
     * Index is the rule priority; PrioritizedAnimationRule bounds it to 0..4, matching the five
     * buckets built below.
     */
    private static final ReferenceArrayList<PrioritizedAnimationRule<EntityMaid, MaidGeoEntity>>[] rulesByPriority;

    static {
        rulesByPriority = new ReferenceArrayList[5];
        for (int i = 0; i < rulesByPriority.length; i++) {
            rulesByPriority[i] = new ReferenceArrayList<>(6);
        }
    }

    public MaidAnimationSelector() {
    }

    /**
     * Rules within one bucket are tried in the order they were added.
     */
    public static void addRule(PrioritizedAnimationRule<EntityMaid, MaidGeoEntity> rule) {
        rulesByPriority[rule.getPriority()].add(rule);
    }

    @Override
    public ActionResult apply(AnimationState<MaidGeoEntity> animationState, ActionTarget<?> actionTarget) {
        MaidGeoEntity renderer = animationState.getEntity();
        EntityMaid maid = renderer.getMaid();
        if (maid == null || renderer instanceof ModelStateHolder) {
            return ActionResult.STOP;
        }
        if (maid.renderState != MaidRenderState.ENTITY) {
            return ActionResult.STOP;
        }
        class_1297 vehicle = maid.method_5854();
        // A vehicle that is present but fails method_5805 does not block the rules.
        if (vehicle != null && vehicle.method_5805()) {
            return ActionResult.STOP;
        }
        for (int priority = 0; priority <= 4; priority++) {
            ReferenceArrayList<PrioritizedAnimationRule<EntityMaid, MaidGeoEntity>> ruleList = rulesByPriority[priority];
            for (PrioritizedAnimationRule<EntityMaid, MaidGeoEntity> rule : ruleList) {
                // The first matching rule always ends the search, even when it falls through to
                // the default play; later rules and buckets are not consulted.
                if (rule.getCondition().test(maid, animationState)) {
                    String animationName = rule.getName();
                    PlayMode position = rule.getPosition();
                    ActionResult result = SlashBladeAnimations.resolveAnimation(maid, animationState, animationName, position);
                    if (result != null) {
                        return result;
                    }
                    result = ItemRenderHelper.resolveItem(maid, animationState, animationName, position);
                    return Objects.requireNonNullElseGet(result, () -> AnimationAction.play(animationState, animationName, position));
                }
            }
        }
        // Reached only when no rule in any bucket matched.
        return ActionResult.STOP;
    }
}
