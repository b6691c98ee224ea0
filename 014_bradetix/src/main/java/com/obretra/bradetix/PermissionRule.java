/*
 * Immutable rule that pairs a name, an AnimationLoopMode category and a level with a predicate
 * testing an entity against a ModelDisplayConfig. The class only stores and returns these values;
 * callers fetch the predicate and run it themselves.
 */
package com.obretra.bradetix;

import java.util.function.BiPredicate;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class PermissionRule<TE extends LivingEntity, AE extends EntityAnimationHandler<TE>> {

    private final String name;

    private final AnimationLoopMode category;

    private final int level;

    private final BiPredicate<TE, ModelDisplayConfig<AE>> predicate;

    public PermissionRule(String name, AnimationLoopMode category, int level, BiPredicate<TE, ModelDisplayConfig<AE>> predicate) {
        this.name = name;
        this.category = category;
        // Levels outside 0 to 4 are clamped, so 7 becomes 4 and -2 becomes 0.
        this.level = Mth.clamp(level, 0, 4);
        this.predicate = predicate;
    }

    public BiPredicate<TE, ModelDisplayConfig<AE>> getPredicate() {
        return this.predicate;
    }

    public String getName() {
        return this.name;
    }

    public AnimationLoopMode getCategory() {
        return this.category;
    }

    public int getLevel() {
        return this.level;
    }
}
