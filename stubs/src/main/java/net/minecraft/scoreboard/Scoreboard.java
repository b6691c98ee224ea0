// Stand-in for the game's scoreboard under its Forge 1.16 (MCP) names: the objectives shown in the display slots
// and the scores of each name.
package net.minecraft.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final ScoreObjective[] displaySlots = new ScoreObjective[19];
    private final Map<String, Map<ScoreObjective, Score>> scores = new HashMap<>();

    public void setObjectiveInDisplaySlot(int slot, ScoreObjective objective) {
        displaySlots[slot] = objective;
    }

    /** The objective shown in a display slot (2: below the name), or null. */
    public ScoreObjective func_96539_a(int slot) {
        return displaySlots[slot];
    }

    /** The score of a name for an objective, made at 0 if new. */
    public Score func_96529_a(String name, ScoreObjective objective) {
        return scores.computeIfAbsent(name, n -> new HashMap<>()).computeIfAbsent(objective, o -> new Score());
    }
}
