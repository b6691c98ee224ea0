// Stand-in for NeoForge's LootTableIdCondition: holds when the loot comes from the table with this id.
package net.neoforged.neoforge.common.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record LootTableIdCondition(String condition, ResourceLocation lootTableId) implements LootItemCondition {
    public static Builder builder(ResourceLocation targetId) {
        return new Builder(targetId);
    }

    public static class Builder implements LootItemCondition.Builder {
        private final ResourceLocation targetId;

        Builder(ResourceLocation targetId) {
            this.targetId = targetId;
        }

        @Override
        public LootTableIdCondition build() {
            return new LootTableIdCondition("neoforge:loot_table_id", targetId);
        }
    }
}
