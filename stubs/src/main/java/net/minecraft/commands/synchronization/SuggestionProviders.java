// Stand-in for Minecraft's named suggestion providers: a provider registered under an id (the id lets the client
// ask the server for them; in the one-process game the provider answers itself).
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.resources.ResourceLocation;

public class SuggestionProviders {
    private static final Map<ResourceLocation, SuggestionProvider<?>> PROVIDERS = new HashMap<>();

    public static <S extends SharedSuggestionProvider> SuggestionProvider<S> register(ResourceLocation id, SuggestionProvider<SharedSuggestionProvider> provider) {
        if (PROVIDERS.putIfAbsent(id, provider) != null) throw new IllegalArgumentException("A command suggestion provider is already registered with the name " + id);
        return (context, builder) -> provider.getSuggestions(cast(context), builder);
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object context) {
        return (T) context;
    }

    public static SuggestionProvider<?> get(ResourceLocation id) {
        return PROVIDERS.get(id);
    }

    // SRG name (Forge): register
    public static <S extends SharedSuggestionProvider> SuggestionProvider<S> m_121658_(ResourceLocation id, SuggestionProvider<SharedSuggestionProvider> provider) {
        return register(id, provider);
    }
}
