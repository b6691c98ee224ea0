// Stand-in for the game's plain arrow under its later package.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(Level level) {
        super(level);
    }
}
