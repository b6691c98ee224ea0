package com.obretra.bradetix;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * A model's animation choices (the native model loader fills them): its roulette tags, and the
 * rules that name the animations for armor slots, riding, items held in either hand and items in
 * use. A rule the model doesn't set is null.
 */
public class ActionState {
    private final Set<String> tags;
    @Nullable
    private final AnimationNameSource armorAnimations;
    @Nullable
    private final PassengerResolver passengerAnimations;
    @Nullable
    private final HandAnimationSource handAnimations;
    @Nullable
    private final UseActionMatcher mainHandMatcher;
    @Nullable
    private final UseActionMatcher offHandMatcher;

    public ActionState(Set<String> tags, @Nullable AnimationNameSource armorAnimations, @Nullable PassengerResolver passengerAnimations,
                       @Nullable HandAnimationSource handAnimations, @Nullable UseActionMatcher mainHandMatcher, @Nullable UseActionMatcher offHandMatcher) {
        this.tags = tags;
        this.armorAnimations = armorAnimations;
        this.passengerAnimations = passengerAnimations;
        this.handAnimations = handAnimations;
        this.mainHandMatcher = mainHandMatcher;
        this.offHandMatcher = offHandMatcher;
    }

    public Set<String> getTags() {
        return tags;
    }

    @Nullable
    public AnimationNameSource getAnimationController() {
        return armorAnimations;
    }

    @Nullable
    public PassengerResolver getAnimationHandler() {
        return passengerAnimations;
    }

    @Nullable
    public HandAnimationSource getHandAnimation() {
        return handAnimations;
    }

    @Nullable
    public UseActionMatcher getMainHandMatcher() {
        return mainHandMatcher;
    }

    @Nullable
    public UseActionMatcher getOffHandMatcher() {
        return offHandMatcher;
    }
}
