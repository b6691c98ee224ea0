// Stand-in for the game's thrown item (snowball, egg...) under its later package.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.level.Level;

public class ThrowableItemProjectile extends net.minecraft.world.entity.projectile.ThrowableItemProjectile {
    public ThrowableItemProjectile(Level level) {
        super(level);
    }
}
