// Stand-in for Minecraft's LootItemCondition: a condition a loot table or loot modifier checks.
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition {
    /** Builds a condition (datagen). */
    interface Builder {
        LootItemCondition build();
    }
}
