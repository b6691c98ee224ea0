/*
 * Supplies Brigadier suggestion providers for model names, animation names and a model's textures,
 * and registers the commands when Forge fires RegisterCommandsEvent. Names come from
 * ModelSyncManager2 on a dedicated server and from ModelSyncManager elsewhere, except that the
 * animation provider offers nothing on a dedicated server. Every provider returns empty
 * suggestions unless the command source is a SharedSuggestionProvider. The providers are static
 * fields, so each is built once when the class is initialised.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.Map;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.synchronization.SuggestionProviders;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod.EventBusSubscriber
public final class ModelSuggestions {

    /**
     * A name as one quoted argument: backslashes and double quotes escaped, e.g. a"b becomes "a\"b".
     */
    private static String quote(String name) {
        return '\"' + name.replace("\\", "\\\\").replace("\"", "\\\"") + '\"';
    }

    /**
     * On a dedicated server, names come from ModelSyncManager2; otherwise they come from
     * ModelSyncManager. Each name is wrapped in double quotes so a name containing spaces is offered as
     * one quoted argument.
     */
    public static final SuggestionProvider<CommandSourceStack> modelSuggestions = SuggestionProviders.m_121658_(
            new ResourceLocation("yes_steve_model", "models"),
            (context, builder) -> {
                if (context.getSource() instanceof SharedSuggestionProvider) {
                    if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                        return SharedSuggestionProvider.m_82970_(ModelSyncManager2.getModels().keySet().stream().map(ModelSuggestions::quote).toList(), builder);
                    }
                    return SharedSuggestionProvider.m_82970_(ModelSyncManager.getModels().keySet().stream().map(ModelSuggestions::quote).toList(), builder);
                }
                return Suggestions.empty();
            }
    );

    /**
     * On a dedicated server there are no suggestions; elsewhere it offers the quoted animation
     * names of the default model, collected in a set so each appears once.
     */
    public static final SuggestionProvider<CommandSourceStack> animationSuggestions = SuggestionProviders.m_121658_(
            new ResourceLocation("yes_steve_model", "animations"),
            (context, builder) -> {
                if (context.getSource() instanceof SharedSuggestionProvider) {
                    if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                        return Suggestions.empty();
                    }
                    // Animation names are taken from the "default" model's animations, so that
                    // entry must exist.
                    Map<String, ?> animationMap = ModelSyncManager.getModels().get("default").getAnimations();
                    Set<String> animationSet = Sets.newHashSet();
                    animationSet.addAll(animationMap.keySet().stream().map(ModelSuggestions::quote).toList());
                    // Added unquoted, so it is offered as a plain word beside the quoted names.
                    animationSet.add("stop");
                    return SharedSuggestionProvider.m_82970_(animationSet, builder);
                }
                return Suggestions.empty();
            }
    );

    public static final SuggestionProvider<CommandSourceStack> textureSuggestions = SuggestionProviders.m_121658_(
            new ResourceLocation("yes_steve_model", "textures"),
            (context, builder) -> {
                if (context.getSource() instanceof SharedSuggestionProvider) {
                    // Reads the model_id argument already typed, so this provider only works on a
                    // node that follows a string argument of that name, because Brigadier throws
                    // when the argument is absent.
                    String modelId = context.getArgument("model_id", String.class);
                    if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                        if (ModelSyncManager2.getModels().containsKey(modelId)) {
                            // On the server, texture names come from the model's text display
                            // list, and entries equal to the literal /ARROW\ are left out.
                            return SharedSuggestionProvider.m_82970_(ModelSyncManager2.getModels().get(modelId).getTextDisplay().getText().stream().filter(s -> !s.equals("/ARROW\\")).map(ModelSuggestions::quote).toList(), builder);
                        }
                    } else if (ModelSyncManager.getModels().containsKey(modelId)) {
                        // On the client, names come from the texture names of findModel's result,
                        // and an empty result gives an empty list; an unknown model_id on either
                        // side ends in empty suggestions.
                        return SharedSuggestionProvider.m_82970_(ModelSyncManager.findModel(modelId).map(modelAssembly -> modelAssembly.getTextureNames().stream().map(ModelSuggestions::quote).toList()).orElseGet(Lists::newArrayList), builder);
                    }
                    return Suggestions.empty();
                }
                return Suggestions.empty();
            }
    );

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // YsmCommand is registered on every side, while client commands are added only in a client
        // environment, so a dedicated server never registers them.
        YsmCommand.register(event.getDispatcher());
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientCommands.registerCommands(event.getDispatcher());
        }
    }

}
