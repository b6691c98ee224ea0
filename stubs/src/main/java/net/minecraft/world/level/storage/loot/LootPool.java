// Stand-in for Minecraft's LootPool: how many rolls, and the entries one roll picks from.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootItem;

public record LootPool(int rolls, List<LootItem> entries) {
    public static Builder lootPool() {
        return new Builder();
    }

    public static class Builder {
        private final List<LootItem> entries = new ArrayList<>();

        public Builder add(LootItem.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(1, List.copyOf(entries));
        }
    }
}
