// Stand-in for Minecraft's suggestion providers (SuggestionProviders), in intermediary names (the Fabric parts):
// providers registered by id, which the client answers.
package net.minecraft;

import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.HashMap;
import java.util.Map;

public final class class_2321 {
    private static final Map<class_2960, SuggestionProvider<class_2172>> PROVIDERS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <S extends class_2172> SuggestionProvider<S> method_10022(class_2960 id, SuggestionProvider<class_2172> provider) {
        PROVIDERS.put(id, provider);
        return (SuggestionProvider<S>) (SuggestionProvider<?>) provider;
    }
}
