// Stand-in for Forge's key modifier: the modifier key held with a mapping's key (the game's key mappings keep it as
// the same modifier of their own).
package net.minecraftforge.client.settings;

public enum KeyModifier {
    CONTROL, SHIFT, ALT, NONE;

    /** The same modifier as the game's key mappings keep it. */
    public net.neoforged.neoforge.client.settings.KeyModifier toKeyMapping() {
        return net.neoforged.neoforge.client.settings.KeyModifier.valueOf(name());
    }
}
