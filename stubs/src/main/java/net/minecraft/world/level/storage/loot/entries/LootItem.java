// Stand-in for Minecraft's LootItem: a loot entry giving one item, with the functions applied to it.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/**
 * Entries here have no weight or conditions, unlike the game's, so each entry in a pool is equally
 * likely.
 */
public record LootItem(Item name, List<LootItemFunction> functions) {
    public static Builder lootTableItem(ItemLike item) {
        return new Builder(item.asItem());
    }

    public static class Builder {
        private final Item item;
        private final List<LootItemFunction> functions = new ArrayList<>();

        Builder(Item item) {
            this.item = item;
        }

        public Builder apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return this;
        }

        public LootItem build() {
            return new LootItem(item, List.copyOf(functions));
        }
    }
}
