// Stand-in for Minecraft's Recipe: a recipe, of a recipe type, saved by its serializer.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    /**
     * Abstract in Minecraft; here it defaults to no match.
     */
    default boolean matches(T input, Level level) {
        return false;
    }

    default ItemStack assemble(T input, HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    default boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    default ItemStack getResultItem(HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    RecipeSerializer<?> getSerializer();

    RecipeType<?> getType();
}
