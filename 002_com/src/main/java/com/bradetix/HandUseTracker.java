package com.bradetix;

import net.minecraft.world.InteractionHand;

/**
 * One hand's use settings of a model: the entries named "use_mainhand$item", "use_mainhand#tag"
 * and "use_mainhand:use_animation" ("use_offhand..." for the off hand), matched like the swing
 * settings.
 */
public class HandUseTracker extends SwingAnimationSelector {
    public HandUseTracker(InteractionHand hand) {
        super(hand, "use_mainhand", "use_offhand");
    }
}
