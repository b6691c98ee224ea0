// Stand-in for a scoreboard objective under its Forge 1.16 (MCP) name: its display name.
package net.minecraft.scoreboard;

import net.minecraft.util.text.ITextComponent;

public class ScoreObjective {
    private final ITextComponent displayName;

    public ScoreObjective(ITextComponent displayName) {
        this.displayName = displayName;
    }

    /** The display name. */
    public ITextComponent func_96678_d() {
        return displayName;
    }
}
