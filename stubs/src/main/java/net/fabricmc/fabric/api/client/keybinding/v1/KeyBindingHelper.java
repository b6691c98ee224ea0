// Stand-in for Fabric API's key binding helper: a mod's key binding is added to the game's options (and so to the
// controls screen and key presses).
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        class_310.method_1551().field_1690.addKeyBinding(keyBinding);
        return keyBinding;
    }
}
