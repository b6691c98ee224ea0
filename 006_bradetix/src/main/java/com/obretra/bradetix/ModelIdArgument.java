/*
 * Parses a command argument as a single Brigadier string and suggests texture names for the model
 * chosen earlier in the same command. Suggestions read the value already parsed under the name
 * "model_id", so that argument must come before this one. On a dedicated server the names come
 * from the texture list in ModState.modelInfos. Elsewhere the id becomes a ResourceLocation in a
 * fixed namespace and is looked up in ModelLoader.modelFileIndex, whose paths are cut down to
 * sub-paths. A missing entry or an unsuitable source yields no suggestions.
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

import net.minecraft.ResourceLocationException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.apache.commons.lang3.StringUtils;

public class ModelIdArgument implements ArgumentType<String> {

    private static final Collection<String> EXAMPLES = Collections.singleton("default");

    /**
     * Instances are made only through create().
     */
    private ModelIdArgument() {
    }

    public static ModelIdArgument create() {
        return new ModelIdArgument();
    }

    public static String getModelId(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    @SyncedMember
    public String parse(StringReader reader) throws CommandSyntaxException {
        return reader.readString();
    }

    @Override
    @SyncedMember
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Other sources get nothing, which also keeps the cast below from failing.
        if (!(context.getSource() instanceof SharedSuggestionProvider)) {
            return Suggestions.empty();
        }
        String str = CommandArguments.getModelId((CommandContext<CommandSourceStack>) context, "model_id");
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            if (ModState.modelInfos.containsKey(str)) {
                return SharedSuggestionProvider.m_82970_(ModState.modelInfos.get(str).getTextures(), builder);
            }
            return Suggestions.empty();
        }
        ResourceLocation space;
        try {
            // An id with characters not allowed in a resource path throws here, which gives empty
            // suggestions instead of an error.
            space = new ResourceLocation("yes_steve_model", str);
        } catch (ResourceLocationException e) {
            return Suggestions.empty();
        }
        if (ModelLoader.modelFileIndex.containsKey(space)) {
            // Paths whose sub-path is blank are dropped.
            return SharedSuggestionProvider.m_82981_(ModelLoader.modelFileIndex.get(space).stream().map(ResourcePaths::getSubPath).filter(str2 -> {
                return StringUtils.isNoneBlank(new CharSequence[]{str2});
            }), builder);
        }
        return Suggestions.empty();
    }

    @Override
    @SyncedMember
    public Collection<String> getExamples() {
        return EXAMPLES;
    }
}
