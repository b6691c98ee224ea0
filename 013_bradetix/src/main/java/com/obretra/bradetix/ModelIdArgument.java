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

import org.apache.commons.lang3.StringUtils;

public class ModelIdArgument implements ArgumentType<String> {
    private static final Collection<String> DEFAULT_EXAMPLES = Collections.singleton("default");

    private ModelIdArgument() {

    }

    public static ModelIdArgument create() {
        return new ModelIdArgument();
    }

    public static String getModelId(CommandContext<CommandSource> context, String arg) {
        return context.getArgument(arg, String.class);
    }

    @Override
    @ClientOnly
    public String parse(StringReader reader) throws CommandSyntaxException {
        return reader.readString();
    }

    @ClientOnly
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        Object source = context.getSource();
        if (source instanceof ISuggestionProvider) {
            String modelName = ModelNameArgumentType.getModelName((CommandContext<CommandSource>) context, "model_id");
            if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                if (ModPaths.models.containsKey(modelName)) {
                    return ISuggestionProvider.func_197005_b(ModPaths.models.get(modelName).getModelNames(), builder);
                }
            } else {
                ResourceLocation resourceLocation = new ResourceLocation("yes_steve_model", modelName);
                if (ModelLoader.modelFiles.containsKey(resourceLocation)) {
                    return ISuggestionProvider.func_197013_a(ModelLoader.modelFiles.get(resourceLocation).stream().map(ResourcePaths::subPath).filter(sequence -> StringUtils.isNoneBlank(new CharSequence[]{sequence})), builder);
                }
            }
        }
        return Suggestions.empty();
    }

    @ClientOnly
    public Collection<String> getExamples() {
        return DEFAULT_EXAMPLES;
    }
}
