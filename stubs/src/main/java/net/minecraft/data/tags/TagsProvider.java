// Stand-in for Minecraft's TagsProvider: writes each tag the subclass fills to
// data/<namespace>/tags/<registry>/<path>.json as {"values": [ids]}.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Tags here hold only direct values, resolved through BuiltInRegistries, and are written as a
 * values list alone. The game's provider also takes nested tags and optional entries, checks that
 * each referenced element exists and fails the run when one is missing.
 */
public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<T>, TagAppender<T>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/" + registryKey.location().getPath());
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return builders.computeIfAbsent(tag, t -> new TagAppender<>());
    }

    @Override
    @SuppressWarnings("unchecked")
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenCompose(lookup -> {
            addTags(lookup);
            Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.get(registryKey.location());
            List<CompletableFuture<?>> saved = new ArrayList<>();
            builders.forEach((tag, appender) -> {
                JsonArray values = new JsonArray();
                for (T value : appender.values) values.add(registry.getKey(value).toString());
                JsonObject json = new JsonObject();
                json.add("values", values);
                saved.add(DataProvider.saveStable(output, json, pathProvider.json(tag.location())));
            });
            return CompletableFuture.allOf(saved.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Tags for " + registryKey.location();
    }

    public static class TagAppender<T> {
        private final List<T> values = new ArrayList<>();

        public TagAppender<T> add(T value) {
            values.add(value);
            return this;
        }
    }

    public interface TagLookup<T> {
    }
}
