package com.obretra.bradetix;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_2168;
import net.minecraft.class_2172;
import net.minecraft.class_2321;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Suggests the animations of the local player's model, and "stop", for /ysm play (008's
 * ANIMATION_SUGGESTIONS on set A's names). It is registered with the game's suggestion providers,
 * so the client answers.
 */
public final class AnimationSuggestionProvider {
    public static final SuggestionProvider<class_2168> PROVIDER = class_2321.method_10022(
            class_2960.method_60655("yes_steve_model", "animations"), (context, builder) -> {
                if (!(context.getSource() instanceof class_2172) || class_310.method_1551().field_1724 == null) {
                    return Suggestions.empty();
                }
                Set<String> suggestions = new TreeSet<>();
                class_310.method_1551().field_1724.getModelCache().ifPresent(cache -> {
                    if (cache.isModelLoaded()) {
                        suggestions.addAll(cache.getCurrentModel().getBundle().getAnimations().keySet());
                    }
                });
                suggestions.add("stop");
                return class_2172.method_9265(suggestions, builder);
            });

    private AnimationSuggestionProvider() {
    }
}
