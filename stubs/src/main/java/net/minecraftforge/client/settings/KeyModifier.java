// Stand-in for Forge's key modifier: the modifier key held with a mapping's key (the game's key mappings keep
// NeoForge's of the same name).
package net.minecraftforge.client.settings;

public enum KeyModifier {
    CONTROL,
    SHIFT,
    ALT,
    NONE
}
