// Stand-in for the game's scoreboard: objectives in display slots and each holder's scores.
package net.minecraft.world.scores;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class Scoreboard {
    private final Map<DisplaySlot, Objective> displayObjectives = new EnumMap<>(DisplaySlot.class);
    private final Map<String, Map<Objective, int[]>> scores = new HashMap<>();

    public Objective getDisplayObjective(DisplaySlot slot) {
        return displayObjectives.get(slot);
    }

    public ScoreAccess getOrCreatePlayerScore(Entity holder, Objective objective) {
        return m_83471_(holder.getStringUUID(), objective);
    }

    // SRG names (Forge 1.20): getDisplayObjective by slot id (0 list, 1 sidebar, 2 below the name), and
    // getOrCreatePlayerScore by the holder's scoreboard name (an entity's: its UUID)
    public Objective m_83416_(int slot) {
        return getDisplayObjective(DisplaySlot.values()[slot]);
    }

    public ScoreAccess m_83471_(String holderName, Objective objective) {
        int[] score = scores.computeIfAbsent(holderName, key -> new HashMap<>()).computeIfAbsent(objective, key -> new int[1]);
        return new ScoreAccess() {
            @Override
            public int get() {
                return score[0];
            }

            @Override
            public void set(int value) {
                score[0] = value;
            }
        };
    }
}
