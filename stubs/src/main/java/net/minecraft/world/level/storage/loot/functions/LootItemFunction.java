// Stand-in for Minecraft's LootItemFunction: something done to a looted stack, named by its function id.
package net.minecraft.world.level.storage.loot.functions;

public interface LootItemFunction {
    interface Builder {
        LootItemFunction build();
    }
}
