package com.obretra.bradetix;

import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;

/**
 * Completions of watch: the expressions watched already, and the animation layers (controllers)
 * of the tracked animator, or of the local player's when none is tracked.
 */
public class DebugSuggestions {
    public static final SuggestionProvider<CommandSourceStack> EXPRESSIONS = (context, builder) -> {
        DebugAnimationOverlay.getVariableProvider().forEachVariable((name, value) -> builder.suggest(name));
        return builder.buildFuture();
    };

    public static final SuggestionProvider<CommandSourceStack> CONTROLLERS = (context, builder) -> {
        AbstractYsmEntityRenderer<?> animator = DebugAnimationOverlay.getTrackedAnimator();
        if (animator == null) {
            animator = PlayerVariableData.find(Minecraft.getInstance().player).orElse(null);
        }
        if (animator != null) {
            animator.getMotionState().getLayers().forEach(layer -> builder.suggest(layer.getName()));
        }
        return builder.buildFuture();
    };
}
