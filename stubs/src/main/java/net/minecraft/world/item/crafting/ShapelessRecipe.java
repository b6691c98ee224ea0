// Stand-in for Minecraft's ShapelessRecipe: ingredients in any order crafting one result.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public record ShapelessRecipe(String group, String category, ItemStack result, List<Ingredient> ingredients) implements Recipe<RecipeInput> {
    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.SHAPELESS_RECIPE;
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }
}
