// Stand-in for Minecraft's EnchantRandomlyFunction: enchants the looted stack with a random applicable enchantment.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.core.HolderLookup;

public record EnchantRandomlyFunction(String function) implements LootItemFunction {
    public static LootItemFunction.Builder randomApplicableEnchantment(HolderLookup.Provider registries) {
        return () -> new EnchantRandomlyFunction("minecraft:enchant_randomly");
    }
}
