// Stand-in for Minecraft's firework rocket: the rocket stack it flies as, who shot it, and its flight once shot.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FireworkRocketEntity extends Projectile {
    public static final EntityType<FireworkRocketEntity> TYPE = new EntityType<>("firework_rocket");
    private final ItemStack stack;
    private final Entity owner;
    private final boolean shotAtAngle;

    public FireworkRocketEntity(Level level, ItemStack stack, Entity shooter, double x, double y, double z, boolean shotAtAngle) {
        super(TYPE, level);
        this.stack = stack.copy();
        this.owner = shooter;
        this.shotAtAngle = shotAtAngle;
        setPos(x, y, z);
    }

    public ItemStack getItem() {
        return stack;
    }

    /** Sets the motion along the direction at the given speed, with a small random spread. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 direction = new Vec3(x, y, z).normalize();
        java.util.Random random = new java.util.Random();
        direction = direction.add(random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy,
                random.nextGaussian() * 0.0075 * inaccuracy);
        setDeltaMovement(direction.scale(velocity));
    }
}
