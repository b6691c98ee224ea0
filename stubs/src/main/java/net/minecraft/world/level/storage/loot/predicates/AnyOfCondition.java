// Stand-in for Minecraft's AnyOfCondition: holds when any of its terms holds.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only its id and terms; the game's condition also tests them and passes if any passes.
 */
public record AnyOfCondition(String condition, List<LootItemCondition> terms) implements LootItemCondition {
    public static Builder anyOf(LootItemCondition.Builder... conditions) {
        return new Builder(conditions);
    }

    public static class Builder implements LootItemCondition.Builder {
        private final List<LootItemCondition.Builder> terms;

        Builder(LootItemCondition.Builder... terms) {
            this.terms = List.of(terms);
        }

        @Override
        public AnyOfCondition build() {
            List<LootItemCondition> built = new ArrayList<>();
            terms.forEach(term -> built.add(term.build()));
            return new AnyOfCondition("minecraft:any_of", built);
        }
    }
}
