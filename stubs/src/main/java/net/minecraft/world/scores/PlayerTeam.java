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

    public void setNameTagVisibility(Visibility visibility) {
        this.nameTagVisibility = visibility;
    }

    @Override
    public boolean canSeeFriendlyInvisibles() {
        return seeFriendlyInvisibles;
    }

    public void setSeeFriendlyInvisibles(boolean value) {
        this.seeFriendlyInvisibles = value;
    }
}
