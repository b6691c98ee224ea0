// Stand-in for Minecraft's Recipe: a recipe, of a recipe type, saved by its serializer.
package net.minecraft.world.item.crafting;

public interface Recipe<T extends RecipeInput> {
    RecipeSerializer<?> getSerializer();

    RecipeType<?> getType();
}
