/*
 * Pairs an animation name and play mode with a priority and a condition on the entity and its
 * animation state. MaidAnimationSelector files each rule by its priority and runs the first whose
 * condition holds.
 */
package com.obretra.bradetix;

import java.util.function.BiPredicate;

import net.minecraft.class_1309;
import net.minecraft.class_3532;

public class PrioritizedAnimationRule<TE extends class_1309, AE extends AbstractEntityModelRenderer<TE>> {
    private final String ruleName;

    private final PlayMode position;

    private final int priority;

    private final BiPredicate<TE, FabricAnimationState<AE>> condition;

    public PrioritizedAnimationRule(String ruleName, PlayMode position, int priority, BiPredicate<TE, FabricAnimationState<AE>> condition) {
        this.ruleName = ruleName;
        this.position = position;
        // Bounded by method_15340 to 0..4, so it can index MaidAnimationSelector's five buckets
        // directly.
        this.priority = class_3532.method_15340(priority, 0, 4);
        this.condition = condition;
    }

    public BiPredicate<TE, FabricAnimationState<AE>> getCondition() {
        return condition;
    }

    public String getName() {
        return ruleName;
    }

    public PlayMode getPosition() {
        return position;
    }

    public int getPriority() {
        return priority;
    }
}
