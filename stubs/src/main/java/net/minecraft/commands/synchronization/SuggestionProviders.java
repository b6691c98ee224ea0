// Stand-in for the game's named suggestion providers: a provider registered under an id, which the client asks
// for by that id.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.resources.ResourceLocation;

public final class SuggestionProviders {
    private static final Map<ResourceLocation, SuggestionProvider<SharedSuggestionProvider>> PROVIDERS = new HashMap<>();

    private SuggestionProviders() {
    }

    @SuppressWarnings("unchecked")
    public static <S extends SharedSuggestionProvider> SuggestionProvider<S> register(ResourceLocation name, SuggestionProvider<SharedSuggestionProvider> provider) {
        if (PROVIDERS.putIfAbsent(name, provider) != null) throw new IllegalArgumentException("A command suggestion provider is already registered with the name " + name);
        // The returned provider looks the name up on each call and carries no name itself, unlike
        // the game's wrapper, which keeps the name for clients.
        return (context, builder) -> PROVIDERS.get(name).getSuggestions((CommandContext<SharedSuggestionProvider>) (CommandContext<?>) context, builder);
    }

    // SRG name (Forge): register
    public static <S extends SharedSuggestionProvider> SuggestionProvider<S> m_121658_(ResourceLocation name, SuggestionProvider<SharedSuggestionProvider> provider) {
        return register(name, provider);
    }
}
