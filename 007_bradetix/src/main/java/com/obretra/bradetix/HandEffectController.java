package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;

/**
 * One hand's use entries ("use_mainhand$id", "use_mainhand#tag", "use_mainhand:use_anim";
 * "use_offhand..." for the off hand), matched like the swing entries.
 */
public class HandEffectController extends HandAnimationController {
    public HandEffectController(InteractionHand hand) {
        super(hand, "use_mainhand", "use_offhand");
    }
}
