/*
 * Registers key bindings through Fabric's KeyBindingHelper. Extra builders go into
 * KeyMappingBuilder.BUILDERS first, but only when the compatibility checks report their mods
 * loaded. After that, either the model key alone or the full default set is registered.
 */
package com.obretra.bradetix;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

public class KeyBindingRegistrar {

    public static void registerKeyBindings(boolean registerAll) {
        // These builders are added before any key is registered, so they are already in the list
        // when the registrations below run.
        if (OptionalModCompat.isLoaded()) {
            KeyMappingBuilder.BUILDERS.add(OptionalModCompat.createKeyBinding());
        }
        if (AmecsCompat.isAmecsLoaded()) {
            KeyMappingBuilder.BUILDERS.add(AmecsCompat.createFactory());
        }
        // Only the model key is registered unless the full set is requested
        if (!registerAll) {
            registerKeyBinding(FabricModelKeyHandler.MODEL_KEY);
            return;
        }
        registerDefaultKeyBindings();
    }

    /**
     * Registers the five fixed bindings first, then each key in
     * FabricExtraAnimationKeys.EXTRA_ANIMATION_KEYS in iteration order.
     */
    private static void registerDefaultKeyBindings() {
        registerKeyBinding(FabricModelKeyHandler.MODEL_KEY);
        registerKeyBinding(RouletteKeyBindings.animationRouletteKey);
        registerKeyBinding(RouletteKeyBindings.lockRouletteKey);
        registerKeyBinding(AnimationMode.swingState);
        registerKeyBinding(KeyBindings.OPEN_EXTRA_RENDER_KEY);
        
        for (class_304 keyBinding : FabricExtraAnimationKeys.EXTRA_ANIMATION_KEYS) {
            registerKeyBinding(keyBinding);
        }
    }
    
    private static void registerKeyBinding(class_304 keyBinding) {
        KeyBindingHelper.registerKeyBinding(keyBinding);
    }
}
