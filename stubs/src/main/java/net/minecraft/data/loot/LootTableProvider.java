// Stand-in for Minecraft's LootTableProvider: writes the loot tables of its sub-providers, each as
// data/<namespace>/loot_table/<path>.json with the kind of table as its "type".
package net.minecraft.data.loot;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/**
 * requiredTables is ignored and no table is validated, so this stub writes whatever the
 * sub-providers give. The game's provider reports missing required tables and validation problems,
 * then fails the run.
 */
public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
            CompletableFuture<HolderLookup.Provider> registries) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_table");
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(lookup -> CompletableFuture.allOf(subProviders.stream().flatMap(entry -> {
            List<CompletableFuture<?>> saved = new ArrayList<>();
            entry.provider().apply(lookup).generate((key, builder) -> {
                JsonObject json = new JsonObject();
                json.addProperty("type", entry.paramSet().name());
                json.add("pools", GSON.toJsonTree(builder.build().pools()));
                saved.add(DataProvider.saveStable(output, json, pathProvider.json(key.location())));
            });
            return saved.stream();
        }).toArray(CompletableFuture[]::new)));
    }

    @Override
    public String getName() {
        return "Loot Tables";
    }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
