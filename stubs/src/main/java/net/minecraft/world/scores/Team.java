// Stand-in for the game's team: name-tag visibility and who counts as allied.
package net.minecraft.world.scores;

public abstract class Team {
    public abstract String getName();

    public abstract Visibility getNameTagVisibility();

    public abstract boolean canSeeFriendlyInvisibles();

    public boolean isAlliedTo(Team other) {
        return other != null && this == other;
    }

    public enum Visibility {
        ALWAYS,
        NEVER,
        HIDE_FOR_OTHER_TEAMS,
        HIDE_FOR_OWN_TEAM
    }

    // SRG names (Forge 1.20): getNameTagVisibility, isAlliedTo, canSeeFriendlyInvisibles
    public Visibility m_7470_() {
        return getNameTagVisibility();
    }

    public boolean m_83536_(Team other) {
        return isAlliedTo(other);
    }

    public boolean m_6259_() {
        return canSeeFriendlyInvisibles();
    }
}
