// Stand-in for the game's key mapping under its Forge 1.16 (MCP/SRG) names: the same key mapping as the later
// versions' (a KeyMapping, so the game presses it and lists it), with Forge's conflict context and modifier.
package net.minecraft.client.settings;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyBinding extends KeyMapping {
    public KeyBinding(String description, KeyConflictContext context, KeyModifier modifier, InputMappings.Type type, int keyCode, String category) {
        super(description, context, modifier, type.type(), keyCode, category);
    }

    public KeyBinding(String description, int keyCode, String category) {
        this(description, KeyConflictContext.UNIVERSAL, KeyModifier.NONE, InputMappings.Type.KEYSYM, keyCode, category);
    }

    /** Whether it is held now, with its modifier key. */
    public boolean func_151470_d() {
        return isDown() && getKeyModifier() == net.neoforged.neoforge.client.settings.KeyModifier.getActiveModifier();
    }
}
