/*
 * Brigadier argument type for a model name. parse reads one string token, and getModelArgument
 * fetches the parsed value back from a command context by argument name. Suggestions are given
 * only when the source is a SharedSuggestionProvider and the game is not running as a dedicated
 * server. They are the entry keys of the model registered under ArmPoseModel.DEFAULT_MODEL, plus
 * the word stop. Instances come only from create, since the constructor is private.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ModelNameArgument implements ArgumentType<String> {
    private static final Collection<String> EXAMPLES = Collections.singleton("default");
    private static final String STOP_COMMAND = "stop";

    private ModelNameArgument() {
    }

    public static ModelNameArgument create() {
        return new ModelNameArgument();
    }

    public static String getModelArgument(CommandContext<CommandSourceStack> commandContext, String str) {
        return commandContext.getArgument(str, String.class);
    }

    @Override
    @SyncedMember
    public String parse(StringReader stringReader) throws CommandSyntaxException {
        // readString takes a quoted string or a single unquoted word, so names containing spaces
        // must be quoted.
        return stringReader.readString();
    }

    @SyncedMember
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> commandContext, SuggestionsBuilder suggestionsBuilder) {
        if (commandContext.getSource() instanceof SharedSuggestionProvider) {
            // A dedicated server gets no suggestions, so the model registry is never consulted
            // there.
            if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                return Suggestions.empty();
            }
            // Requires a model registered under DEFAULT_MODEL, since its entries are read right
            // away.
            ModelInfo2 modelInfo = ModelRegistry.getInstance().getModels().get(ArmPoseModel.DEFAULT_MODEL);
            // A set drops duplicates, so stop appears only once even if an entry already has that
            // name.
            Set newHashSet = Sets.newHashSet();
            newHashSet.addAll(modelInfo.getEntries().keySet());
            newHashSet.add("stop");
            return SharedSuggestionProvider.m_82970_(newHashSet, suggestionsBuilder);
        }
        return Suggestions.empty();
    }

    @SyncedMember
    public Collection<String> getExamples() {
        return EXAMPLES;
    }
}
