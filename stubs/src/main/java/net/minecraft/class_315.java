// Stand-in for Minecraft's game options (GameOptions), in intermediary names (the Fabric parts): the key bindings,
// the game's own movement ones (W, S, A, D, space, shift) and the mods' added to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
    private final List<class_304> keyBindings = new ArrayList<>(List.of(
            new class_304("key.forward", 87, "key.categories.movement"),
            new class_304("key.back", 83, "key.categories.movement"),
            new class_304("key.left", 65, "key.categories.movement"),
            new class_304("key.right", 68, "key.categories.movement"),
            new class_304("key.jump", 32, "key.categories.movement"),
            new class_304("key.sneak", 340, "key.categories.movement")));

    /** All key bindings, the game's then the mods' (what the controls screen lists). */
    public List<class_304> keyBindings() {
        return keyBindings;
    }

    /** Adds a mod's key binding (Fabric's key binding helper does this before the options load). */
    public void addKeyBinding(class_304 keyBinding) {
        if (keyBindings.stream().anyMatch(k -> k.method_1431().equals(keyBinding.method_1431()))) {
            throw new IllegalArgumentException("Key binding " + keyBinding.method_1431() + " is already registered");
        }
        keyBindings.add(keyBinding);
    }
}
