// Stand-in for Minecraft's AbstractArrow: any arrow-like projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.Level;

public class AbstractArrow extends Projectile {
    public AbstractArrow(Level level) {
        super(level);
    }
}
