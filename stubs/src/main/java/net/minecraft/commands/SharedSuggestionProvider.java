// Stand-in for Minecraft's suggestion source (a command source that can be offered suggestions) and its helpers:
// the candidates that start with what is typed so far (case-insensitive).
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> suggest(Iterable<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String candidate : candidates) {
            if (candidate.toLowerCase(Locale.ROOT).startsWith(typed)) builder.suggest(candidate);
        }
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> suggest(java.util.stream.Stream<String> texts, SuggestionsBuilder builder) {
        return suggest(texts::iterator, builder);
    }

    // SRG names (Forge): suggest(Iterable), suggest(Stream)
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> texts, SuggestionsBuilder builder) {
        return suggest(texts, builder);
    }

    static CompletableFuture<Suggestions> m_82981_(java.util.stream.Stream<String> texts, SuggestionsBuilder builder) {
        return suggest(texts, builder);
    }
}
