/*
 * Parses a model id as one Brigadier string and offers completions from the model table held on
 * the running side: pack names on a dedicated server, loaded model paths elsewhere. Instances come
 * only from create, and getModelId reads the parsed value back from a command context by argument
 * name.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * A model's id (the "models" argument type): a dedicated server suggests the packs it knows, a
 * client the models it has loaded.
 */
public class CommandArguments implements ArgumentType<String> {
    private static final Collection<String> EXAMPLES = Collections.singleton("default");

    private CommandArguments() {
    }

    public static CommandArguments create() {
        return new CommandArguments();
    }

    public static String getModelId(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // readString takes a quoted string or one unquoted word: "my model" in quotes yields my
        // model, while the same text unquoted stops at the space and yields my.
        return reader.readString();
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Sources that cannot give suggestions get an empty list, not a failure.
        if (!(context.getSource() instanceof SharedSuggestionProvider)) {
            return Suggestions.empty();
        }
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            return SharedSuggestionProvider.m_82970_(ModState.modelInfos.keySet(), builder);
        }
        // Only each location's path part is offered, so locations sharing a path in different
        // namespaces give the same suggestion.
        return SharedSuggestionProvider.m_82981_(ModelLoader.modelFileIndex.keySet().stream().map(location -> location.m_135815_()), builder);
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }
}
