/*
 * Defines the two client key mappings for the animation roulette. The first key opens or closes
 * the roulette screen after a series of gating checks. The second key only flips
 * RouletteKeyHandler's active flag.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;
import net.minecraft.class_310;

public class RouletteKeyBindings {

    public static final class_304 animationRouletteKey = new KeyMappingBuilder("key.yes_steve_model.animation_roulette.desc")
            .setKeyCode(90)
            .setHandlerAction((KeyPressListener) RouletteKeyBindings::handleRouletteKey)
            .build();

    public static final class_304 lockRouletteKey = new KeyMappingBuilder("key.yes_steve_model.lock_roulette.desc")
            .setKeyCode(76)
            .setHandlerAction((KeyPressListener) keyBinding -> RouletteKeyHandler.toggleRoulette())
            .build();

    private static void handleRouletteKey(class_304 keyBinding) {
        // On a modded client, the key does nothing while NetworkRegistry.enabled is false.
        if (ModNetworking.isClientModded() && !NetworkRegistry.enabled.get()) {
            return;
        }

        // While GoheiChecker is active, a press only cancels it and does not open the screen.
        if (GoheiChecker.isActive()) {
            GoheiChecker.cancel();
            return;
        }

        if (class_310.method_1551().field_1724 == null) {
            return;
        }

        class_310.method_1551().field_1724.getModelOwner().ifPresent(modelOwner -> {
            String modelName = modelOwner.getModelName();
            ModelContext2 modelDefinition = modelOwner.getCurrentModel();

            // A model with no tags would give the screen nothing to offer, so it is not opened.
            if (modelDefinition == null || modelDefinition.getBundle().getProperties().getTags().isEmpty()) {
                return;
            }

            // The key acts as a toggle only against the roulette screen. Any other open screen
            // stays open and is not replaced.
            if (class_310.method_1551().field_1755 == null) {
                class_310.method_1551().method_1507(new RouletteScreen(modelName, modelDefinition, modelOwner));
            } else if (class_310.method_1551().field_1755 instanceof RouletteScreen) {
                class_310.method_1551().method_1507(null);
            }
        });
    }
}
