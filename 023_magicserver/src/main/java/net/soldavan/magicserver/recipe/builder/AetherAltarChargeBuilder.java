/*
 * Data-gen builder for altar charge recipes: charge fixes ingredient, category and duration,
 * unlockedBy and group fill in mutable state, and save writes the recipe with its unlock
 * advancement. Criteria added with unlockedBy accumulate in the one advancement builder, so each
 * builder serves one recipe.
 */
package net.soldavan.magicserver.recipe.builder;

import net.soldavan.magicserver.recipe.AetherAltarChargeRecipe;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.Criterion;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * 祭坛充能配方构建器
 */
public class AetherAltarChargeBuilder implements RecipeBuilder {
    private final Ingredient ingredient;
    private final RecipeCategory category;
    private final int duration;
    private final Advancement.Builder advancement = Advancement.Builder.advancement();
    /**
     * Stays null until group is called; save turns null into "".
     */
    private String group;

    private AetherAltarChargeBuilder(Ingredient ingredient, RecipeCategory category, int duration) {
        this.ingredient = ingredient;
        this.category = category;
        this.duration = duration;
    }

    public static AetherAltarChargeBuilder charge(Ingredient ingredient, RecipeCategory category, int duration) {
        return new AetherAltarChargeBuilder(ingredient, category, duration);
    }

    @Override
    public AetherAltarChargeBuilder unlockedBy(String name, Criterion<?> criterion) {
        advancement.addCriterion(name, criterion);
        return this;
    }

    @Override
    public AetherAltarChargeBuilder group(String groupName) {
        this.group = groupName;
        return this;
    }

    @Override
    public Item getResult() {
        // There is no result item, so the id passed to save is what tells recipes apart.
        return Items.AIR;
    }

    @Override
    public void save(RecipeOutput recipeOutput, ResourceLocation id) {
        // A null group is written as "", the codec's default; the advancement id gets
        // recipes/<category folder>/ before its path, so id ns:iron with category MISC becomes
        // ns:recipes/misc/iron.
        recipeOutput.accept(id, new AetherAltarChargeRecipe(group == null ? "" : group, ingredient, duration),
                advancement.build(id.withPrefix("recipes/" + category.getFolderName() + "/")));
    }
}
