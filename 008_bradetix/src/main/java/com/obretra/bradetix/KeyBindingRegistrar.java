/*
 * Registers the mod's key bindings through Fabric's KeyBindingHelper, after first adding the two
 * optional bindings to AddedKeyBindings.keyBindings when each is available.
 */
package com.obretra.bradetix;

import java.util.Iterator;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

public class KeyBindingRegistrar {
    public static void registerKeyBindings(boolean enabled) {
        if (ModKeyBinding.isAvailable()) {
            AddedKeyBindings.keyBindings.add(ModKeyBinding.getKeyBinding());
        }
        if (ModKeyBindingAlt.isAvailable()) {
            AddedKeyBindings.keyBindings.add(ModKeyBindingAlt.getKeyBinding());
        }
        // When disabled only openModelKey is registered; when enabled registerDefaults registers
        // it along with the others.
        if (!enabled) {
            registerKeyBinding(OpenModelKeyBinding.openModelKey);
        } else {
            registerDefaults();
        }
    }

    private static void registerDefaults() {
        registerKeyBinding(MoveKeyBindings.first);
        registerKeyBinding(MoveKeyBindings.second);
        registerKeyBinding(CameraKeyBindings.cameraKey);
        registerKeyBinding(KeyBindings.OPEN_EXTRA_RENDER_KEY);
        registerKeyBinding(OpenModelKeyBinding.openModelKey);
        // Each binding in ExtraKeyBindings.bindings is registered after the fixed five, in
        // iteration order.
        Iterator<class_304> iterator = ExtraKeyBindings.bindings.iterator();
        while (iterator.hasNext()) {
            registerKeyBinding(iterator.next());
        }
    }

    private static void registerKeyBinding(class_304 binding) {
        KeyBindingHelper.registerKeyBinding(binding);
    }
}
