// Stand-in for Minecraft's fishing hook: the bobber a player casts, which knows the player holding the rod.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FishingHook extends Projectile {
    private final Player owner;

    public FishingHook(Player owner, Level level) {
        super(level);
        this.owner = owner;
    }

    public Player getPlayerOwner() {
        return owner;
    }
}
