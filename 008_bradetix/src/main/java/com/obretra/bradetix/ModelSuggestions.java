/*
 * Builds three command suggestion providers, registered through class_2321.method_10022 under
 * yes_steve_model ids for models, animations and textures. Each one answers only when the command
 * source is a class_2172 and returns empty suggestions otherwise. In a server environment the
 * names come from ModelSyncManager, and elsewhere from ClientModelManager. Every name passes
 * through escapeArgument so it can be typed back as a single argument. Texture suggestions depend
 * on a model_id argument already present in the command context.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2172;
import net.minecraft.class_2321;
import net.minecraft.class_2960;

public class ModelSuggestions {
    public static final SuggestionProvider<class_2168> MODEL_SUGGESTIONS;
    public static final SuggestionProvider<class_2168> ANIMATION_SUGGESTIONS;
    public static final SuggestionProvider<class_2168> TEXTURE_SUGGESTIONS;

    /**
     * A name made only of characters allowed unquoted passes unchanged. Any other name is quoted,
     * with backslashes escaped before quotes so that the backslashes added for quotes are not
     * doubled; a"b becomes "a\"b".
     */
    private static String escapeArgument(String str) {
        return str.chars().allMatch(charCode -> StringReader.isAllowedInUnquotedString((char) charCode)) ? str : String.format("\"%s\"", str
                .replace("\\", "\\\\")
                .replace("\"", "\\\""));
    }

    static {
        MODEL_SUGGESTIONS = class_2321.method_10022(new class_2960("yes_steve_model", "models"), (context, builder) -> {
            if (context.getSource() instanceof class_2172) {
                if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER) {
                    // Stream.toList gives an unmodifiable list, which is fine here because nothing
                    // is added to it.
                    return class_2172.method_9265(ModelSyncManager.getModels().keySet().stream().map(ModelSuggestions::escapeArgument).toList(), builder);
                }
                return class_2172.method_9265(ClientModelManager.getModels().keySet().stream().map(ModelSuggestions::escapeArgument).toList(), builder);
            }

            return Suggestions.empty();
        });

        ANIMATION_SUGGESTIONS = class_2321.method_10022(new class_2960("yes_steve_model", "animations"), (context, builder) -> {
            if (context.getSource() instanceof class_2172) {
                // Animations are listed only outside a server environment; a server suggests
                // nothing.
                if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER)
                    return Suggestions.empty();

                Object2ReferenceMap<String, ?> animationMap = ClientModelManager.getAnimationManager().getAnimationSet().getAnimationMap();
                // The set merges an animation literally named stop with the added entry and keeps
                // no fixed order.
                Set<String> suggestions = Sets.newHashSet();
                suggestions.addAll(animationMap.keySet().stream().map(ModelSuggestions::escapeArgument).toList());
                suggestions.add("stop");
                return class_2172.method_9265(suggestions, builder);
            }

            return Suggestions.empty();
        });

        TEXTURE_SUGGESTIONS =  class_2321.method_10022(new class_2960("yes_steve_model", "textures"), ((context, builder) -> {
            if (context.getSource() instanceof class_2172) {
                // Throws from the context if no model_id argument exists; an unknown id falls
                // through to empty suggestions.
                String arg = context.getArgument("model_id", String.class);

                if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER) {
                    if (ModelSyncManager.getModels().containsKey(arg)) {
                        // Collected with Collectors.toList rather than Stream.toList because "-"
                        // is inserted at the front afterwards, which makes it the first
                        // suggestion.
                        List<String> suggestions = ModelSyncManager.getModels().get(arg).getType().getTextures().stream().map(ModelSuggestions::escapeArgument).collect(Collectors.toList());
                        suggestions.add(0, "-");
                        return class_2172.method_9265(suggestions, builder);
                    }
                } else if (ClientModelManager.getModels().containsKey(arg)) {
                    // If getModel is empty despite the key check, the list starts empty and only
                    // "-" is offered.
                    List<String> suggestions = ClientModelManager.getModel(arg).map(model -> model.getPack().getType().getTextures().stream().map(ModelSuggestions::escapeArgument).collect(Collectors.toList())).orElseGet(Lists::newArrayList);
                    suggestions.add(0, "-");
                    return class_2172.method_9265(suggestions, builder);
                }
            }

            return Suggestions.empty();
        }));
    }
}
