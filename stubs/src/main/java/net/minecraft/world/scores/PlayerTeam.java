// Stand-in for the game's player team: a named team with its name-tag visibility and friendly-invisibles rule.
package net.minecraft.world.scores;

public class PlayerTeam extends Team {
    private final String name;
    private Visibility nameTagVisibility = Visibility.ALWAYS;
    private boolean seeFriendlyInvisibles = true;

    public PlayerTeam(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Visibility getNameTagVisibility() {
        return nameTagVisibility;
    }

    @Override
    public boolean canSeeFriendlyInvisibles() {
        return seeFriendlyInvisibles;
    }
}
