/*
 * Holds one named animation action: its loop mode, a priority, and a predicate over the entity and
 * its display config that decides when the action applies. Instances are immutable, and the
 * getters only return what the constructor stored.
 */
package com.obretra.bradetix;

import java.util.function.BiPredicate;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class ActionEntry<TE extends LivingEntity, AE extends EntityAnimationHandler<TE>> {
    private final String name;
    private final AnimationLoopMode actionType;
    private final int priority;
    private final BiPredicate<TE, ModelDisplayConfig<AE>> condition;

    public ActionEntry(String name, AnimationLoopMode actionType, int priority, BiPredicate<TE, ModelDisplayConfig<AE>> condition) {
        this.name = name;
        this.actionType = actionType;
        // Priority is clamped to 0..4, so a value of 7 is stored as 4 and -2 as 0. getPriority
        // then returns the clamped value, not the one passed in.
        this.priority = Mth.clamp(priority, 0, 4);
        this.condition = condition;
    }

    public BiPredicate<TE, ModelDisplayConfig<AE>> getCondition() {
        return this.condition;
    }

    public String getName() {
        return this.name;
    }

    public AnimationLoopMode getActionType() {
        return this.actionType;
    }

    public int getPriority() {
        return this.priority;
    }
}
