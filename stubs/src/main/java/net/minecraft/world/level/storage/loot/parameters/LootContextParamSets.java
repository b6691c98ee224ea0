// Stand-in for Minecraft's LootContextParamSets: the kinds of loot table the code names.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet CHEST = new LootContextParamSet("minecraft:chest");
}
