/*
 * Recipe record that only carries data for altar charging: matches tests the first input slot
 * against the ingredient, and duration is for whatever code finds the match. It yields no item, so
 * assemble and getResultItem return the empty stack, and every grid size is accepted.
 */
package net.soldavan.magicserver.recipe;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * 缔造者祭坛充能配方：物品在祭坛上充能需要的时长
 */
public record AetherAltarChargeRecipe(String group, Ingredient ingredient, int duration) implements Recipe<RecipeInput> {
    @Override
    public boolean matches(RecipeInput input, Level level) {
        // Only slot 0 is tested; any other slots of the input are ignored.
        return ingredient.test(input.getItem(0));
    }

    @Override
    public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) {
        // Returning the empty stack means a crafting lookup gives nothing for this type.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        // Both holders must be registered before the recipe is synced or written, since these
        // get() calls resolve them.
        return AetherRecipeRegistry.ALTAR_CHARGE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return AetherRecipeRegistry.ALTAR_CHARGE.get();
    }
}
