// Stand-in for NeoForge's key modifier: the modifier key held with a mapping's key.
package net.neoforged.neoforge.client.settings;

public enum KeyModifier {
    CONTROL("key.keyboard.left.control"),
    SHIFT("key.keyboard.left.shift"),
    ALT("key.keyboard.left.alt"),
    NONE("");

    private static KeyModifier active = NONE;
    private final String name;

    KeyModifier(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether this modifier is the one held (NONE: no modifier is held). */
    public boolean isActive(KeyConflictContext context) {
        return this == active;
    }

    /** The modifier key held now (set by the game's input handling). */
    public static KeyModifier getActiveModifier() {
        return active;
    }

    public static void setActiveModifier(KeyModifier modifier) {
        active = modifier;
    }
}
