/*
 * A Brigadier argument type that reads one string token as a model name and offers model names as
 * suggestions. The constructor is private, so instances come only from modelName(). getModelName
 * reads the parsed value back from a command context. On a dedicated server, suggestions are the
 * keys of ModState.modelInfos. Elsewhere, the keys of ModelLoader.modelFiles are mapped through
 * func_110623_a first. Sources that are not suggestion providers get no suggestions.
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

import net.minecraft.command.CommandSource;
import net.minecraft.command.ISuggestionProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ModelNameArgumentType implements ArgumentType<String>
{

    private static final Collection<String> examples = Collections.singleton("default");


    private ModelNameArgumentType()
    {
    }


    public static ModelNameArgumentType modelName()
    {
        return new ModelNameArgumentType();
    }


    public static String getModelName(CommandContext<CommandSource> cmd, String arg)
    {
        // arg must be the name this argument was registered under, or Brigadier throws.
        return cmd.getArgument(arg, String.class);
    }


    @ClientOnly
    @Override
    public String parse(StringReader reader) throws CommandSyntaxException
    {
        // readString accepts a quoted string or an unquoted word, so a name containing spaces must
        // be quoted.
        return reader.readString();
    }


    @ClientOnly
    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder)
    {
        if (context.getSource() instanceof ISuggestionProvider)
        {
            // A dedicated server has no loaded models, so it suggests from its own model list
            if (FMLEnvironment.dist == Dist.DEDICATED_SERVER)
            {
                return ISuggestionProvider.func_197005_b(ModState.modelInfos.keySet(), builder);
            }
            return ISuggestionProvider.func_197013_a(ModelLoader.modelFiles.keySet().stream().map(ResourceLocation::func_110623_a), builder);
        }
        // Command sources of other types get an empty, already completed suggestion list.
        return Suggestions.empty();
    }


    @ClientOnly
    @Override
    public Collection<String> getExamples()
    {
        return examples;
    }


}
