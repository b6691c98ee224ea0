package com.bradetix;

import net.minecraft.world.InteractionHand;

/**
 * One hand's hold settings of a model: the entries named "hold_mainhand$item", "hold_mainhand#tag"
 * and "hold_mainhand:use_animation" ("hold_offhand..." for the off hand), matched like the swing
 * settings.
 */
public class HandSwingTracker extends SwingAnimationSelector {
    public HandSwingTracker(InteractionHand hand) {
        super(hand, "hold_mainhand", "hold_offhand");
    }
}
