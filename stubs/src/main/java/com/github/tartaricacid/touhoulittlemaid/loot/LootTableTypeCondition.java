// Stand-in for Touhou Little Maid's LootTableTypeCondition: holds for loot tables of a type (chest, fishing), or only
// the target table when one is given; it carries the table the modifier adds.
package com.github.tartaricacid.touhoulittlemaid.loot;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record LootTableTypeCondition(ResourceLocation type, ResourceKey<LootTable> targetKey, ResourceKey<LootTable> addKey) implements LootItemCondition {
}
