package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

/**
 * One hand's hold entries ("hold_mainhand$id", "hold_mainhand#tag", "hold_mainhand:use_anim";
 * "hold_offhand..." for the off hand), matched like the swing entries.
 */
public class HandParticleController extends HandAnimationController {
    public HandParticleController(InteractionHand hand) {
        super(hand, "hold_mainhand", "hold_offhand");
    }

    public String getParticleName(LivingEntity entity, InteractionHand hand) {
        return resolveSwing(entity, hand);
    }
}
