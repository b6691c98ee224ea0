// Stand-in for Minecraft's PlayerTrigger: a trigger with no conditions (the "tick" trigger fires every player tick).
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;

public class PlayerTrigger extends SimpleCriterionTrigger<PlayerTrigger.TriggerInstance> {
    @Override
    public Codec<TriggerInstance> codec() {
        return Codec.unit(new TriggerInstance());
    }

    public record TriggerInstance() implements SimpleCriterionTrigger.SimpleInstance {
        public static Criterion<TriggerInstance> tick() {
            return CriteriaTriggers.TICK.createCriterion(new TriggerInstance());
        }

        /**
         * Always empty here, whereas Minecraft's instance holds an optional player predicate read
         * by its codec.
         */
        @Override
        public Optional<ContextAwarePredicate> player() {
            return Optional.empty();
        }
    }
}
