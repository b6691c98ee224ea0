// Stand-in for Minecraft's AbstractArrow: any arrow-like projectile, and whether it is stuck in a block.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.Level;

public class AbstractArrow extends Projectile {
    public boolean inGround;

    public AbstractArrow(Level level) {
        super(level);
    }
}
