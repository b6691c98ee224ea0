// Stand-in for a scoreboard team under its Forge 1.16 (MCP) names: when its members' name tags show, whether members
// see invisible team mates.
package net.minecraft.scoreboard;

public class Team {
    private Visible nameTagVisibility = Visible.ALWAYS;
    private boolean seeFriendlyInvisibles = true;

    public void setNameTagVisibility(Visible visibility) {
        this.nameTagVisibility = visibility;
    }

    /** When the name tags of members show. */
    public Visible func_178770_i() {
        return nameTagVisibility;
    }

    /** Whether the other team is this one. */
    public boolean func_142054_a(Team other) {
        return other == this;
    }

    /** Whether members see invisible team mates. */
    public boolean func_98297_h() {
        return seeFriendlyInvisibles;
    }

    public enum Visible {
        ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM
    }
}
