/*
 * Generates recipe data: one shapeless recipe that turns a book plus two sugar into the guide book
 * for MANUAL_BOOK_ID, and one altar charge recipe per gadget item that gives its charge duration.
 * buildRecipes issues each recipe and hands the gadget entries to chargingRecipe, which wraps the
 * charge builder. name and chargingName place every recipe id under the magic_server namespace.
 */
package net.soldavan.magicserver.datagen.recipe;

import com.direwolf20.buildinggadgets2.setup.Registration;

import java.util.concurrent.CompletableFuture;

import net.soldavan.magicserver.recipe.builder.AetherAltarChargeBuilder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

import vazkii.patchouli.common.item.ItemModBook;

/**
 * 数据生成：手册配方，以及物品充能配方（告诉缔造者祭坛这个物品充能需要多长时间）
 */
public class MMSRecipeProvider extends RecipeProvider {

    /**
     * Book id passed to ItemModBook.forBook to build the guide book item stack used as the recipe
     * result.
     */
    private static final ResourceLocation MANUAL_BOOK_ID = ResourceLocation.fromNamespaceAndPath("magic_server", "manual");

    public MMSRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    @Override
    protected void buildRecipes(RecipeOutput recipeOutput) {
        ItemStack result = ItemModBook.forBook(MANUAL_BOOK_ID);
        // The two unlockedBy criteria are alternatives, so the recipe unlocks once the player has
        // either a book or sugar.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, result)
            .requires(Items.BOOK)
            .requires(Items.SUGAR, 2)
            .unlockedBy(getHasName(Items.BOOK), has(Items.BOOK))
            .unlockedBy(getHasName(Items.SUGAR), has(Items.SUGAR))
            .save(recipeOutput, name("magic_manual_book"));

        // Durations go straight to the charge builder as given: copy/paste and cut/paste take ten
        // times the 500 of the build and exchange gadgets, and destruction takes four times.
        chargingRecipe(RecipeCategory.TOOLS, Registration.Building_Gadget.get(), 500, recipeOutput);
        chargingRecipe(RecipeCategory.TOOLS, Registration.Exchanging_Gadget.get(), 500, recipeOutput);
        chargingRecipe(RecipeCategory.TOOLS, Registration.CopyPaste_Gadget.get(), 5000, recipeOutput);
        chargingRecipe(RecipeCategory.TOOLS, Registration.CutPaste_Gadget.get(), 5000, recipeOutput);
        chargingRecipe(RecipeCategory.TOOLS, Registration.Destruction_Gadget.get(), 2000, recipeOutput);
    }

    protected void chargingRecipe(
            RecipeCategory category,
            ItemLike item,
            int duration,
            RecipeOutput recipeOutput
    ) {
        // The ingredient is a one-count stack of the item itself. Every charge recipe shares the
        // group altar_tool_charge and unlocks once the player has that item.
        AetherAltarChargeBuilder.charge(
                        Ingredient.of(new ItemStack(item, 1)),
                        category,
                        duration
                ).unlockedBy(getHasName(item), has(item))
                .group("altar_tool_charge")
                .save(recipeOutput, chargingName(item));
    }

    protected ResourceLocation name(String name) {
        return ResourceLocation.fromNamespaceAndPath("magic_server", name);
    }

    /**
     * getItemName gives the item's registry path, so an item registered as building_gadget gets
     * the id magic_server:building_gadget_charging.
     */
    protected ResourceLocation chargingName(ItemLike item) {
        return name(getItemName(item) + "_charging");
    }
}
