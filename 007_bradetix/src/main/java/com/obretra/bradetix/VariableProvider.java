package com.obretra.bradetix;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * The expressions watched on the tracked animator (watch var): each runs on the animator's entity
 * when its event comes, and its last value is kept for the overlay, in the order they were added.
 */
public class VariableProvider implements AnimationListener {
    private final Map<Event, Map<String, AnimationInfo>> tracked = new EnumMap<>(Event.class);
    private final Map<String, String> values = new LinkedHashMap<>();

    /**
     * Watching the same text again replaces its expression; its value shows once the event comes.
     */
    public void trackAnimation(Event event, String name, AnimationInfo info) {
        this.tracked.computeIfAbsent(event, e -> new LinkedHashMap<>()).put(name, info);
        this.values.putIfAbsent(name, "");
    }

    public void clearTrackedAnimations() {
        this.tracked.clear();
        this.values.clear();
    }

    public void forEachVariable(BiConsumer<String, String> consumer) {
        this.values.forEach(consumer);
    }

    /**
     * An expression that fails shows its error in place of a value.
     */
    @Override
    public void onAnimationEvent(Event event, EntityVariable<EntityWrapper<?>> variable) {
        Map<String, AnimationInfo> expressions = this.tracked.get(event);
        if (expressions == null) {
            return;
        }
        expressions.forEach((name, info) -> {
            String value;
            try {
                value = String.valueOf(info.evalUnsafe(variable));
            } catch (RuntimeException e) {
                value = String.valueOf(e.getMessage());
            }
            this.values.put(name, value);
        });
    }
}
