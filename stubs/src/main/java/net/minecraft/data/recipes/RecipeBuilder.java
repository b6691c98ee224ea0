// Stand-in for Minecraft's RecipeBuilder: builds one recipe with the criteria that unlock it, and saves it.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public interface RecipeBuilder {
    RecipeBuilder unlockedBy(String name, Criterion<?> criterion);

    RecipeBuilder group(String groupName);

    Item getResult();

    void save(RecipeOutput recipeOutput, ResourceLocation id);
}
