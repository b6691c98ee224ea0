// Stand-in for Minecraft's game options (GameOptions), in intermediary names (the Fabric parts): the game's own
// movement key bindings (W, S, A, D, space, shift), the mods' key bindings added to them, and whether the HUD is hidden.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
    public final class_304 field_1894 = new class_304("key.forward", 87, "key.categories.movement");
    public final class_304 field_1881 = new class_304("key.back", 83, "key.categories.movement");
    public final class_304 field_1913 = new class_304("key.left", 65, "key.categories.movement");
    public final class_304 field_1849 = new class_304("key.right", 68, "key.categories.movement");
    public final class_304 field_1903 = new class_304("key.jump", 32, "key.categories.movement");
    public final class_304 field_1832 = new class_304("key.sneak", 340, "key.categories.movement");
    public boolean field_1842;
    private final List<class_304> keyBindings = new ArrayList<>(List.of(field_1894, field_1881, field_1913, field_1849, field_1903, field_1832));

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

    private final class_7172<Integer> fov = new class_7172<>(70);

    /** The field of view option, in degrees. */
    public class_7172<Integer> method_41808() {
        return fov;
    }

    private class_5498 perspective = class_5498.field_26664;

    /** The camera's perspective (F5). */
    public class_5498 method_31044() {
        return perspective;
    }
}
