package com.obretra.bradetix;

/**
 * Told by an entity's animation state when a step of its animation has run (DebugAnimationOverlay
 * tracks one animator this way), with the entity the step ran on.
 */
public interface AnimationListener {
    enum Event {
        /**
         * After the animation layers of one update have run.
         */
        POST_ANIMATION
    }

    void onAnimationEvent(Event event, EntityVariable<EntityWrapper<?>> variable);
}
