// Stand-in for Carry On's carry data of a player: what kind of thing the player carries, if any.
package tschipp.carryon.common.carry;

public class CarryOnData {
    private CarryType type;

    public boolean isCarrying(CarryType type) {
        return this.type == type;
    }

    public void setCarrying(CarryType type) {
        this.type = type;
    }

    public enum CarryType {
        BLOCK,
        ENTITY,
        PLAYER
    }
}
