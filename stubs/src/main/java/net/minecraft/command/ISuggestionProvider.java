// Stand-in for the game's command suggestion source under its Forge 1.16 (MCP) name: suggests the texts that start
// with what was typed.
package net.minecraft.command;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface ISuggestionProvider {
    /** Suggests each text that starts with the typed rest. */
    static CompletableFuture<Suggestions> func_197005_b(Iterable<String> texts, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String text : texts) {
            if (text.toLowerCase(Locale.ROOT).startsWith(typed)) builder.suggest(text);
        }
        return builder.buildFuture();
    }

    /** The same for a stream of texts. */
    static CompletableFuture<Suggestions> func_197013_a(Stream<String> texts, SuggestionsBuilder builder) {
        return func_197005_b(texts::iterator, builder);
    }
}
