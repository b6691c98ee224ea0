// Stand-in for Minecraft's RecipeSerializer: how a kind of recipe is saved; its registry id is the "type" of the
// recipe's data file.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = BuiltInRegistries.RECIPE_SERIALIZER.register(
            ResourceLocation.withDefaultNamespace("crafting_shapeless"), new RecipeSerializer<ShapelessRecipe>() {
            });
}
