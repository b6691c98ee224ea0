// Stand-in for Minecraft's Ingredient: the items a recipe slot accepts; its stream codec sends their ids (its codec
// only names the kind: data generation saves the item list itself).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record Ingredient(List<Item> items) {
    public static final Codec<Ingredient> CODEC_NONEMPTY = new Codec<>() {
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public Ingredient decode(RegistryFriendlyByteBuf buffer) {
            List<Item> items = new ArrayList<>();
            for (int i = buffer.readVarInt(); i > 0; i--) items.add(BuiltInRegistries.ITEM.get(ResourceLocation.parse(buffer.readUtf())));
            return new Ingredient(List.copyOf(items));
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, Ingredient value) {
            buffer.writeVarInt(value.items.size());
            for (Item item : value.items) buffer.writeUtf(BuiltInRegistries.ITEM.getKey(item).toString());
        }
    };

    public static Ingredient of(ItemStack... stacks) {
        List<Item> items = new ArrayList<>();
        for (ItemStack stack : stacks) items.add(stack.getItem());
        return new Ingredient(List.copyOf(items));
    }

    public static Ingredient of(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        for (ItemLike item : items) list.add(item.asItem());
        return new Ingredient(List.copyOf(list));
    }

    /**
     * A null stack throws here and an empty ingredient matches nothing; the game returns false for
     * null and lets an empty ingredient match an empty stack.
     */
    public boolean test(ItemStack stack) {
        return items.contains(stack.getItem());
    }
}
