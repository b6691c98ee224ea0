// Stand-in for NeoForge's ItemModelProvider: writes the item models the subclass registers to
// assets/<modid>/models/item/<name>.json (basicItem: a flat item drawn from its texture item/<name>).
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final String modid;
    private final List<ResourceLocation> basicItems = new ArrayList<>();

    /**
     * existingFileHelper is ignored, so a texture that no pack holds goes unreported, unlike
     * NeoForge, which checks each texture against it and throws.
     */
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models/item");
        this.modid = modid;
    }

    protected abstract void registerModels();

    public void basicItem(Item item) {
        basicItems.add(BuiltInRegistries.ITEM.getKey(item));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        registerModels();
        List<CompletableFuture<?>> saved = new ArrayList<>();
        for (ResourceLocation id : basicItems) {
            JsonObject json = new JsonObject();
            json.addProperty("parent", "minecraft:item/generated");
            JsonObject textures = new JsonObject();
            textures.addProperty("layer0", id.withPrefix("item/").toString());
            json.add("textures", textures);
            saved.add(DataProvider.saveStable(output, json, pathProvider.json(id)));
        }
        return CompletableFuture.allOf(saved.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Item Models: " + modid;
    }
}
