// Stand-in for NeoForge's GlobalLootModifierProvider: writes each modifier the subclass adds to
// data/<modid>/loot_modifiers/<name>.json (its codec's id as "type") and lists them all in
// data/neoforge/loot_modifiers/global_loot_modifiers.json.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class GlobalLootModifierProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final String modid;
    private final Map<String, IGlobalLootModifier> toSerialize = new LinkedHashMap<>();

    public GlobalLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String modid) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_modifiers");
        this.registries = registries;
        this.modid = modid;
    }

    protected abstract void start();

    protected void add(String modifier, IGlobalLootModifier instance) {
        toSerialize.put(modifier, instance);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(lookup -> {
            start();
            List<CompletableFuture<?>> saved = new ArrayList<>();
            JsonArray entries = new JsonArray();
            toSerialize.forEach((name, instance) -> {
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modid, name);
                JsonObject json = new JsonObject();
                json.addProperty("type", NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getKey(instance.codec()).toString());
                // The body comes from Gson's reflection over the instance's fields, unlike
                // NeoForge, which encodes the modifier with its codec; here the codec only picks
                // "type" through its registry key.
                GSON.toJsonTree(instance).getAsJsonObject().entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
                saved.add(DataProvider.saveStable(output, json, pathProvider.json(id)));
                entries.add(id.toString());
            });
            JsonObject list = new JsonObject();
            list.addProperty("replace", false);
            list.add("entries", entries);
            saved.add(DataProvider.saveStable(output, list, pathProvider.json(ResourceLocation.fromNamespaceAndPath("neoforge", "global_loot_modifiers"))));
            return CompletableFuture.allOf(saved.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Global Loot Modifiers : " + modid;
    }
}
