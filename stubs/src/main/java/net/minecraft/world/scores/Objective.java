// Stand-in for the game's scoreboard objective: its name and display name.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;

public class Objective {
    private final String name;
    private final Component displayName;

    public Objective(String name, Component displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public Component getDisplayName() {
        return displayName;
    }

    // SRG name (Forge 1.20): getDisplayName
    public Component m_83322_() {
        return getDisplayName();
    }
}
