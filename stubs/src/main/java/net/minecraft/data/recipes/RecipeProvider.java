// Stand-in for Minecraft's RecipeProvider: writes each recipe the subclass builds to data/<ns>/recipe/<path>.json (its
// serializer's id as "type") and its unlocking advancement to data/<ns>/advancement/<path>.json.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

/**
 * Duplicate recipe ids pass unchecked here, so a later recipe is written again to the same path.
 * The game's provider throws on a duplicate id. Recipes are written as the recipe object's GSON
 * fields after its serializer's id, not through the game's recipe codec.
 */
public abstract class RecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePathProvider;
    private final PackOutput.PathProvider advancementPathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(lookup -> {
            List<CompletableFuture<?>> saved = new ArrayList<>();
            buildRecipes(new RecipeOutput() {
                @Override
                public void accept(ResourceLocation id, Recipe<?> recipe, AdvancementHolder advancement) {
                    JsonObject json = new JsonObject();
                    json.addProperty("type", BuiltInRegistries.RECIPE_SERIALIZER.getKey(recipe.getSerializer()).toString());
                    GSON.toJsonTree(recipe).getAsJsonObject().entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
                    saved.add(DataProvider.saveStable(output, json, recipePathProvider.json(id)));
                    if (advancement != null) {
                        saved.add(DataProvider.saveStable(output, GSON.toJsonTree(advancement.value()), advancementPathProvider.json(advancement.id())));
                    }
                }
            });
            return CompletableFuture.allOf(saved.toArray(CompletableFuture[]::new));
        });
    }

    protected abstract void buildRecipes(RecipeOutput recipeOutput);

    protected static String getHasName(ItemLike item) {
        return "has_" + getItemName(item);
    }

    protected static String getItemName(ItemLike item) {
        return BuiltInRegistries.ITEM.getKey(item.asItem()).getPath();
    }

    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(item);
    }

    @Override
    public String getName() {
        return "Recipes";
    }
}
