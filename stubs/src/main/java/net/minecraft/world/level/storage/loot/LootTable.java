// Stand-in for Minecraft's LootTable: its pools, and the builder data generation fills.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Consumer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public record LootTable(List<LootPool> pools) {
    /** Each roll of each pool gives one of its entries' items, picked at random (item functions are not applied). */
    public void getRandomItemsRaw(LootContext context, Consumer<ItemStack> output) {
        for (LootPool pool : pools) {
            for (int roll = 0; roll < pool.rolls() && !pool.entries().isEmpty(); roll++) {
                output.accept(new ItemStack(pool.entries().get(ThreadLocalRandom.current().nextInt(pool.entries().size())).name()));
            }
        }
    }

    /** The game splits stacks larger than their item's stack size; the stacks here are single items. */
    public static Consumer<ItemStack> createStackSplitter(ServerLevel level, Consumer<ItemStack> output) {
        return output;
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public LootTable build() {
            return new LootTable(List.copyOf(pools));
        }
    }
}
