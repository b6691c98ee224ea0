// Stand-in for Minecraft's entity (Entity), in intermediary names (the Fabric parts): id, UUID, world, age, yaw,
// vehicle and passengers. It extends the mod's EntityMixin, as that mixin makes of it (its data holder).
package net.minecraft;

import com.obretra.bradetix.mixin.EntityMixin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 extends EntityMixin {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final class_1299<?> type;
    private int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private class_1937 world;
    public int field_6012;
    private float yaw;
    private boolean removed;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public int method_5628() {
        return id;
    }

    /** Sets the entity's id (the client's copy of an entity has the server's id). */
    public void method_5838(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    /** Sets the UUID (a player's comes from its game profile). */
    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public boolean method_5805() {
        return !removed;
    }

    /** Removes the entity from its world. */
    public void method_31472() {
        removed = true;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    /** The passenger that steers (the first one), or null. */
    public class_1297 method_31483() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    /** Starts riding a vehicle; false if already riding it. */
    public boolean method_5873(class_1297 entity, boolean force) {
        if (vehicle == entity) return false;
        vehicle = entity;
        entity.passengers.add(this);
        return true;
    }

    public float method_5739(class_1297 other) {
        return 0.0F;
    }

    /** Ticks the entity: it grows one tick older. */
    public void method_5773() {
        field_6012++;
    }

    /** Pitch in the previous tick (prevPitch), for interpolation. */
    public float field_6004;
    /** Yaw in the previous tick (prevYaw), for interpolation. */
    public float field_5982;
    private float pitch;
    private boolean sneaking;

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** Whether the entity rides something. */
    public boolean method_5765() {
        return vehicle != null;
    }

    public boolean method_31481() {
        return removed;
    }

    /** Whether the entity sneaks (its name tag is seen from nearer). */
    public boolean method_21751() {
        return sneaking;
    }

    public boolean method_5782() {
        return !passengers.isEmpty();
    }

    /** Invisible to the given player: no entity is invisible here. */
    public boolean method_5756(class_1657 viewer) {
        return false;
    }

    /** The scoreboard team it is on, or null. */
    public class_268 method_5781() {
        return null;
    }

    /** Whether the entity has the permission level (only players have levels). */
    public boolean method_5687(int level) {
        return false;
    }

    /** Moves the entity into another world (its client copy, for a preview entity). */
    public void method_51502(class_1937 world) {
        this.world = world;
    }

    private double x;
    private double y;
    private double z;
    /** The position in the previous tick (prevX, prevY, prevZ), for interpolation. */
    public double field_6014;
    public double field_6036;
    public double field_5969;

    /** The eye height while standing (an entity's eyes are at its feet here; players override it). */
    public float method_5751() {
        return 0.0F;
    }

    /** Whether the entity is in the sneaking pose. */
    public boolean method_18276() {
        return sneaking;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** Places the entity (the launcher and tests). */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    private boolean touchingWater;
    private boolean onFire;
    private boolean onGround;
    private class_243 velocity = new class_243(0.0, 0.0, 0.0);

    public boolean method_5799() {
        return touchingWater;
    }

    public boolean method_5809() {
        return onFire;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public List<class_1297> method_5685() {
        return passengers;
    }
}
