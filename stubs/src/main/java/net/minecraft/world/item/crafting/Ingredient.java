// Stand-in for Minecraft's Ingredient: the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record Ingredient(List<Item> items) {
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

    public boolean test(ItemStack stack) {
        return items.contains(stack.getItem());
    }
}
