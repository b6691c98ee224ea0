// Stand-in for Minecraft's ItemPredicate: which items a stack may be (its codec only names the kind).
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record ItemPredicate(List<Item> items) {
    /**
     * An empty codec body here, unlike Minecraft's, which encodes the predicate's fields.
     */
    public static final Codec<ItemPredicate> CODEC = new Codec<>() {
    };

    public boolean matches(ItemStack stack) {
        return items.isEmpty() || items.contains(stack.getItem());
    }

    public static class Builder {
        private final List<Item> items = new ArrayList<>();

        public static Builder item() {
            return new Builder();
        }

        public Builder of(ItemLike... items) {
            for (ItemLike item : items) this.items.add(item.asItem());
            return this;
        }

        public ItemPredicate build() {
            return new ItemPredicate(List.copyOf(items));
        }
    }
}
