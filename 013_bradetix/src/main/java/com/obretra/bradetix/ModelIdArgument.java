/*
 * A Brigadier argument type whose value is one string, with tab completion driven by the model_id
 * argument already present in the same command context. Completion handles two source kinds:
 * SharedSuggestionProvider sources and ISuggestionProvider sources. In each, a dedicated server
 * offers the textures recorded in ModState.modelInfos for that id. A client instead builds a
 * yes_steve_model location from the id and offers the non-blank sub-paths that ModelLoader lists
 * for it. Any other source, an unknown id or an invalid path gives empty suggestions.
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
import net.minecraft.util.ResourceLocationException;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.apache.commons.lang3.StringUtils;

public class ModelIdArgument implements ArgumentType<String> {
    private static final Collection<String> DEFAULT_EXAMPLES = Collections.singleton("default");

    /**
     * Instances come only from create(); the type keeps no state, so every instance behaves the
     * same.
     */
    private ModelIdArgument() {

    }

    public static ModelIdArgument create() {
        return new ModelIdArgument();
    }

    /**
     * The argument's value, in either version's command context.
     */
    public static String getModelId(CommandContext<?> context, String arg) {
        return context.getArgument(arg, String.class);
    }

    @Override
    @ClientOnly
    public String parse(StringReader reader) throws CommandSyntaxException {
        // StringReader.readString accepts either a quoted string or an unquoted token, so an id
        // with characters outside Brigadier's unquoted set, such as a space or a slash, must be
        // quoted.
        return reader.readString();
    }

    @ClientOnly
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        Object source = context.getSource();
        // The Forge 1.19 form (006): a dedicated server suggests from ModState's packs, a client from
        // the loaded models' texture index.
        if (source instanceof net.minecraft.commands.SharedSuggestionProvider) {
            // The id is read from the argument named model_id in this context, so completion
            // depends on the command declaring that argument; an id unknown to the server gives no
            // suggestions.
            String str = CommandArguments.getModelId((CommandContext<net.minecraft.commands.CommandSourceStack>) context, "model_id");
            if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                if (ModState.modelInfos.containsKey(str)) {
                    return net.minecraft.commands.SharedSuggestionProvider.m_82970_(ModState.modelInfos.get(str).getTextures(), builder);
                }
                return Suggestions.empty();
            }
            // str must be a valid resource path, or the ResourceLocation constructor throws.
            net.minecraft.resources.ResourceLocation space;
            try {
                space = new net.minecraft.resources.ResourceLocation("yes_steve_model", str);
            } catch (net.minecraft.ResourceLocationException e) {
                return Suggestions.empty();
            }
            if (ModelLoader.modelFileIndex.containsKey(space)) {
                // Sub-paths that are blank after getSubPath are left out of the suggestions.
                return net.minecraft.commands.SharedSuggestionProvider.m_82981_(ModelLoader.modelFileIndex.get(space).stream().map(ResourcePaths::getSubPath).filter(str2 -> {
                    return StringUtils.isNoneBlank(new CharSequence[]{str2});
                }), builder);
            }
            return Suggestions.empty();
        }
        // Unlike the branch above, a dedicated server with an unknown id does not return inside
        // this branch but falls through to the final empty result.
        if (source instanceof ISuggestionProvider) {
            String modelName = ModelNameArgumentType.getModelName((CommandContext<CommandSource>) context, "model_id");
            if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                if (ModState.modelInfos.containsKey(modelName)) {
                    return ISuggestionProvider.func_197005_b(ModState.modelInfos.get(modelName).getTextures(), builder);
                }
            } else {
                ResourceLocation resourceLocation;
                try {
                    resourceLocation = new ResourceLocation("yes_steve_model", modelName);
                } catch (ResourceLocationException e) {
                    return Suggestions.empty();
                }
                // This branch reads ModelLoader.modelFiles, which registerTextures fills with
                // texture locations per model, and maps each through ResourcePaths.subPath before
                // the blank results are dropped.
                if (ModelLoader.modelFiles.containsKey(resourceLocation)) {
                    return ISuggestionProvider.func_197013_a(ModelLoader.modelFiles.get(resourceLocation).stream().map(ResourcePaths::subPath).filter(sequence -> StringUtils.isNoneBlank(new CharSequence[]{sequence})), builder);
                }
            }
        }
        return Suggestions.empty();
    }

    @ClientOnly
    public Collection<String> getExamples() {
        // Brigadier shows these as usage examples; the collection is a shared immutable singleton.
        return DEFAULT_EXAMPLES;
    }
}
