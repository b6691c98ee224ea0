// Stand-in for the game's shared suggestion provider: a command source that can be offered completions, and the
// helper that offers the texts starting with what is typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> suggest(Iterable<String> texts, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        for (String text : texts) {
            if (text.toLowerCase(Locale.ROOT).startsWith(typed)) builder.suggest(text);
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
