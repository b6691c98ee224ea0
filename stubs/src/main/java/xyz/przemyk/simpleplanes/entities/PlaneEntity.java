// Stand-in for the Simple Planes mod's plane: its rotation as a quaternion, last tick's and this tick's.
package xyz.przemyk.simpleplanes.entities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import org.joml.Quaternionf;

public class PlaneEntity extends Entity {
    private final Quaternionf qPrev = new Quaternionf();
    private final Quaternionf qClient = new Quaternionf();

    public PlaneEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** Ticks since the plane was last hit. */
    public float getTimeSinceHit() {
        return 0.0F;
    }

    public Quaternionf getQ_Prev() {
        return qPrev;
    }

    public Quaternionf getQ_Client() {
        return qClient;
    }
}
