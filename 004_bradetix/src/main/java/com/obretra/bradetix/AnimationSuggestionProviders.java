package com.obretra.bradetix;

/**
 * The client's suggestion providers for the mod's commands, registered with the game when this
 * runs (AnimationSuggestionProvider's is made on first use).
 */
public final class AnimationSuggestionProviders {
    public static void register() {
        BradeTix.LOGGER.debug("Suggestion provider registered: {}", AnimationSuggestionProvider.PROVIDER);
    }

    private AnimationSuggestionProviders() {
    }
}
