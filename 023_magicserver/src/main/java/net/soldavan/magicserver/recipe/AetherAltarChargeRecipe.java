package net.soldavan.magicserver.recipe;

import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * 缔造者祭坛充能配方：物品在祭坛上充能需要的时长
 */
public record AetherAltarChargeRecipe(String group, Ingredient ingredient, int duration) implements Recipe<RecipeInput> {
    @Override
    public RecipeSerializer<?> getSerializer() {
        return AetherRecipeRegistry.ALTAR_CHARGE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return AetherRecipeRegistry.ALTAR_CHARGE.get();
    }
}
