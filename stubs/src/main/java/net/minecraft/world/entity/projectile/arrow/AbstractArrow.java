// Stand-in for the game's arrow-like projectile under its later package.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.level.Level;

public class AbstractArrow extends net.minecraft.world.entity.projectile.AbstractArrow {
    public AbstractArrow(Level level) {
        super(level);
    }
}
