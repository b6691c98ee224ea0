/*
 * Supplies tab completion for model ids, animation names and texture names, and registers the
 * mod's commands when the dispatcher is built. Each provider reads models from ModLoadCallbacks on
 * a dedicated server and from ClientModelManager otherwise. Every name passes through
 * quoteArgument, so a chosen suggestion parses as one string argument. The providers are
 * registered under the yes_steve_model namespace when the class initialises.
 */
package com.bradetix;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.synchronization.SuggestionProviders;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber
public final class ModCommands {
    public static final SuggestionProvider<CommandSourceStack> MODEL_SUGGESTIONS =
            SuggestionProviders.register(Identifier.fromNamespaceAndPath("yes_steve_model", "models"),
                    (context, builder) -> {
                        if (context.getSource() instanceof SharedSuggestionProvider) {
                            // Dedicated servers read the server-side model map; every other
                            // distribution reads ClientModelManager's map.
                            if (FMLEnvironment.getDist() == Dist.DEDICATED_SERVER) {
                                return SharedSuggestionProvider.suggest(ModLoadCallbacks.getModels().keySet()
                                        .stream().map(ModCommands::quoteArgument).toList(), builder);
                            } else {
                                return SharedSuggestionProvider.suggest(ClientModelManager.getModels().keySet()
                                        .stream().map(ModCommands::quoteArgument).toList(), builder);
                            }
                        }
                        // Sources that are not a SharedSuggestionProvider get no suggestions.
                        return Suggestions.empty();
                    });
    public static final SuggestionProvider<CommandSourceStack> ANIMATION_SUGGESTIONS =
            SuggestionProviders.register(Identifier.fromNamespaceAndPath("yes_steve_model", "animations"),
                    (context, builder) -> {
                        if (context.getSource() instanceof SharedSuggestionProvider) {
                            // Animation names are read only from client-side data, so a dedicated
                            // server offers nothing.
                            if (FMLEnvironment.getDist() == Dist.DEDICATED_SERVER) {
                                return Suggestions.empty();
                            } else {
                                // Reads the current model's manifest; the suggested names are its
                                // model-info keys.
                                Object2ReferenceMap<String, ?> map = ClientModelManager.getCurrentModel().getManifest().getModelInfos();
                                // A set drops duplicates, so a model info named stop is offered
                                // only once alongside the fixed stop entry.
                                Set<String> set = Sets.newHashSet();
                                set.addAll(map.keySet().stream().map(ModCommands::quoteArgument).toList());
                                set.add("stop");
                                return SharedSuggestionProvider.suggest(set, builder);
                            }
                        }
                        return Suggestions.empty();
                    });
    public static final SuggestionProvider<CommandSourceStack> TEXTURE_SUGGESTIONS =
            SuggestionProviders.register(Identifier.fromNamespaceAndPath("yes_steve_model", "textures"),
                    (context, builder) -> {
                        if (context.getSource() instanceof SharedSuggestionProvider) {
                            // Needs an earlier string argument named model_id in the same command;
                            // Brigadier's getArgument throws IllegalArgumentException when that
                            // argument is absent.
                            String argument = context.getArgument("model_id", String.class);
                            if (FMLEnvironment.getDist() == Dist.DEDICATED_SERVER) {
                                // An unknown model id falls through to the empty result at the
                                // end.
                                if (ModLoadCallbacks.getModels().containsKey(argument)) {
                                    List<String> list = ModLoadCallbacks.getModels()
                                            .get(argument).getCategory().getNames()
                                            .stream().map(ModCommands::quoteArgument).collect(Collectors.toList());
                                    // Put at index 0, ahead of the texture names, for example [-,
                                    // default, red].
                                    list.add(0, "-");
                                    return SharedSuggestionProvider.suggest(list, builder);
                                }
                            } else {
                                if (ClientModelManager.getModels().containsKey(argument)) {
                                    // If findModel yields nothing despite the key check, an empty
                                    // mutable list is used, so - is still offered.
                                    List<String> list = ClientModelManager.findModel(argument)
                                            .map(model -> model.getManifest().getTextures().keySet()
                                                    .stream().map(ModCommands::quoteArgument).collect(Collectors.toList()))
                                            .orElseGet(Lists::newArrayList);
                                    list.add(0, "-");
                                    return SharedSuggestionProvider.suggest(list, builder);
                                }
                            }
                        }
                        return Suggestions.empty();
                    });

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Without BradeTix available, only the basic commands are registered, and the return skips
        // the full set.
        if (!BradeTix.isAvailable()) {
            CommandRegistrar.registerBasic(event.getDispatcher());
            return;
        }
        CommandRegistrar.registerFull(event.getDispatcher());
        // Client-side commands are added only on the client distribution.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            ClientCommandRegistrar.register(event.getDispatcher());
        }
    }

    /**
     * 参数只含无需引号的字符时原样返回，否则用双引号包裹并转义其中的引号。
     * @param argument 明文的参数名。
     * @return 可直接填入命令的参数名。
     */
    private static String quoteArgument(String argument) {
        // An empty string passes allMatch and comes back unquoted; each UTF-16 unit is checked, so
        // model_1.v2 stays as it is.
        if (argument.chars().allMatch(i -> StringReader.isAllowedInUnquotedString((char) i))) {
            return argument;
        }
        // For example, my model becomes "my model" and a"b becomes "a\"b". Backslashes are
        // escaped too.
        return String.format("\"%s\"", argument.replace("\\", "\\\\").replace("\"", "\\\""));
    }
}
