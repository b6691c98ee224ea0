/*
 * Holds one conditional animation entry: a name, an AnimationLoopMode, a priority and a predicate
 * over the entity and its FabricAnimationState. The constructor sets every field, and the getters
 * return them unchanged.
 */
package com.obretra.bradetix;

import java.util.function.BiPredicate;

import net.minecraft.class_1309;
import net.minecraft.class_3532;

public class BehaviorCondition<TE extends class_1309, AE extends AbstractEntityModelRenderer<TE>> {
    private final String name;
    private final AnimationLoopMode type;
    /**
     * Set from class_3532.method_15340(i, 0, 4) in the constructor, so getPriority can differ from
     * the raw value the caller passed.
     */
    private final int priority;
    /**
     * Stored as given and never invoked here; a null predicate is accepted without a check.
     */
    private final BiPredicate<TE, FabricAnimationState<AE>> predicate;

    public BehaviorCondition(String str, AnimationLoopMode loopMode, int i, BiPredicate<TE, FabricAnimationState<AE>> biPredicate) {
        this.name = str;
        this.type = loopMode;
        // priority is clamped to the range 0..4
        this.priority = class_3532.method_15340(i, 0, 4);
        this.predicate = biPredicate;
    }

    public BiPredicate<TE, FabricAnimationState<AE>> getPredicate() {
        return this.predicate;
    }

    public String getName() {
        return this.name;
    }

    public AnimationLoopMode getType() {
        return this.type;
    }

    public int getPriority() {
        return this.priority;
    }
}
