// Stand-in for Minecraft's LootContextParamSet: the kind of loot table (chest, fishing, ...), by its id.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String name) {
}
