// Stand-in for Minecraft's DataProvider: one kind of generated data file; saveStable writes a value as pretty JSON
// (the game's codecs are not here: objects are written field by field, ids for registry entries).
package net.minecraft.data;

import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * saveStable here writes synchronously on the calling thread, keeps the keys in the order they
 * were added and hashes with SHA-256. The game's version writes on a background executor, sorts
 * keys and hashes with SHA-1. These GSON serializers write registry entries by id and components
 * by their plain string, not through the game's codecs.
 */
public interface DataProvider {
    Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping()
            .registerTypeHierarchyAdapter(ResourceLocation.class, (JsonSerializer<ResourceLocation>) (v, t, c) -> new JsonPrimitive(v.toString()))
            .registerTypeHierarchyAdapter(ResourceKey.class, (JsonSerializer<ResourceKey<?>>) (v, t, c) -> new JsonPrimitive(v.location().toString()))
            .registerTypeHierarchyAdapter(TagKey.class, (JsonSerializer<TagKey<?>>) (v, t, c) -> new JsonPrimitive("#" + v.location()))
            .registerTypeHierarchyAdapter(Item.class, (JsonSerializer<Item>) (v, t, c) -> new JsonPrimitive(BuiltInRegistries.ITEM.getKey(v).toString()))
            .registerTypeHierarchyAdapter(Component.class, (JsonSerializer<Component>) (v, t, c) -> new JsonPrimitive(v.getString()))
            .registerTypeHierarchyAdapter(Enum.class, (JsonSerializer<Enum<?>>) (v, t, c) -> new JsonPrimitive(v.name().toLowerCase(Locale.ROOT)))
            .registerTypeHierarchyAdapter(CriterionTrigger.class, (JsonSerializer<CriterionTrigger<?>>) (v, t, c) ->
                    new JsonPrimitive(BuiltInRegistries.TRIGGER_TYPES.getKey(v).toString()))
            .registerTypeHierarchyAdapter(Criterion.class, (JsonSerializer<Criterion<?>>) (v, t, c) -> {
                JsonObject json = new JsonObject();
                json.add("trigger", c.serialize(v.trigger()));
                json.add("conditions", c.serialize(v.triggerInstance()));
                return json;
            })
            .registerTypeHierarchyAdapter(ItemStack.class, (JsonSerializer<ItemStack>) (v, t, c) -> {
                JsonObject json = new JsonObject();
                json.add("id", c.serialize(v.getItem()));
                json.addProperty("count", v.getCount());
                if (!v.getComponents().isEmpty()) {
                    JsonObject components = new JsonObject();
                    v.getComponents().forEach((type, value) ->
                            components.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), c.serialize(value)));
                    json.add("components", components);
                }
                return json;
            })
            .create();

    CompletableFuture<?> run(CachedOutput output);

    String getName();

    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        byte[] data = (GSON.toJson(json) + "\n").getBytes(StandardCharsets.UTF_8);
        try {
            output.writeIfNeeded(path, data, Hashing.sha256().hashBytes(data));
            return CompletableFuture.completedFuture(null);
        } catch (IOException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    interface Factory<T extends DataProvider> {
        T create(PackOutput output);
    }
}
