// Stand-in for Minecraft's minecart: an entity that runs on rails (no rails here, so it finds no track).
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractMinecart extends Entity {
    protected AbstractMinecart(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** The point on the rail track at this position; null when there is no rail. */
    public Vec3 getPos(double x, double y, double z) {
        return null;
    }

    /** The point the given distance along the rail track; null when there is no rail. */
    public Vec3 getPosOffs(double x, double y, double z, float offset) {
        return null;
    }
}
