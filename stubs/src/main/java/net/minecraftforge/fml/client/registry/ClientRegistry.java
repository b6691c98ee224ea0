// Stand-in for Forge 1.16's client registry: a mod's key binding joins the game's options (listed, saved, pressed).
package net.minecraftforge.fml.client.registry;

import java.util.Arrays;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    public static void registerKeyBinding(KeyBinding key) {
        KeyMapping[] mappings = Minecraft.getInstance().options.keyMappings;
        KeyMapping[] added = Arrays.copyOf(mappings, mappings.length + 1);
        added[mappings.length] = key;
        Minecraft.getInstance().options.keyMappings = added;
    }
}
