package com.obretra.bradetix;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

/**
 * Completions of play: the animations of the client's current model, quoted, and "stop". A
 * dedicated server has no models loaded and offers none.
 */
public class AnimationSuggestions {
    public static final SuggestionProvider<CommandSourceStack> PROVIDER = (context, builder) -> {
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            return Suggestions.empty();
        }
        ModelData model = ModelSyncManager.getCurrentModel();
        if (model != null) {
            model.getAnimations().keySet().forEach(name -> builder.suggest('"' + name + '"'));
        }
        builder.suggest("stop");
        return builder.buildFuture();
    };
}
