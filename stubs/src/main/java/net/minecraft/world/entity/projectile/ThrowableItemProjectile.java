// Stand-in for Minecraft's ThrowableItemProjectile: a thrown item (snowball, egg...).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.Level;

public class ThrowableItemProjectile extends Projectile {
    public ThrowableItemProjectile(Level level) {
        super(level);
    }
}
