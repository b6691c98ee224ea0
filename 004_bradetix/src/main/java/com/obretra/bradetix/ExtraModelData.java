/*
 * Carries one update of a player's server-side state to clients, keyed by entity id, with mode
 * choosing which fields it holds. The factory methods each build a single-field update. write and
 * read encode the fields in one fixed order, and a mode-0 object carries all of them, so read has
 * to mirror write step for step. handle defers to apply by entity id, and apply passes the data
 * only to players.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ByteMap;
import it.unimi.dsi.fastutil.objects.Object2ByteOpenHashMap;

import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What a player's animations read of the player that only its server knows (PlayerStatusSnapshot
 * keeps it on the other clients). mode tells which field is sent: 0 all of them, 1 flying, 2 a
 * status effect (amplifier 0 when it ended), then what PlayerStatusTracker sends in turn: 3
 * experience level, 4 health, 5 absorption, 6 food level, 7 sideways, 8 upward and 9 forward
 * speed, 10 sneaking.
 */
public class ExtraModelData {
    public final int entityId;
    /**
     * Decides which blocks write and read touch: 0 selects every block, and each of 1 to 10
     * selects exactly one.
     */
    public final int mode;
    public boolean flying;
    @Nullable
    public Object2ByteMap<class_6880<class_1291>> effects;
    public int experienceLevel;
    public int health;
    public int absorption;
    public int foodLevel;
    public float sidewaysSpeed;
    public float upwardSpeed;
    public float forwardSpeed;
    public boolean sneaking;

    public ExtraModelData(int entityId, int mode) {
        this.entityId = entityId;
        this.mode = mode;
    }

    /**
     * Builds a mode-2 update holding a single effect. The cast narrows the amplifier, so 255 is
     * stored and sent as -1.
     */
    public static ExtraModelData create(int entityId, class_6880<class_1291> effect, int amplifier) {
        ExtraModelData data = new ExtraModelData(entityId, 2);
        data.effects = new Object2ByteOpenHashMap<>();
        data.effects.put(effect, (byte) amplifier);
        return data;
    }

    public static ExtraModelData create(int entityId, class_6880<class_1291> effect) {
        // An ended effect is sent as amplifier 0, which gives the receiver a single code path for
        // starting and ending.
        return create(entityId, effect, 0);
    }

    public static ExtraModelData ofFlying(int entityId, boolean flying) {
        // Each single-field factory sets only its own field and mode. Every other field keeps its
        // default and is neither written nor read.
        ExtraModelData data = new ExtraModelData(entityId, 1);
        data.flying = flying;
        return data;
    }

    public static ExtraModelData ofExperienceLevel(int entityId, int level) {
        ExtraModelData data = new ExtraModelData(entityId, 3);
        data.experienceLevel = level;
        return data;
    }

    public static ExtraModelData ofHealth(int entityId, int health) {
        ExtraModelData data = new ExtraModelData(entityId, 4);
        data.health = health;
        return data;
    }

    public static ExtraModelData ofAbsorption(int entityId, int absorption) {
        ExtraModelData data = new ExtraModelData(entityId, 5);
        data.absorption = absorption;
        return data;
    }

    public static ExtraModelData ofFoodLevel(int entityId, int foodLevel) {
        ExtraModelData data = new ExtraModelData(entityId, 6);
        data.foodLevel = foodLevel;
        return data;
    }

    public static ExtraModelData ofSidewaysSpeed(int entityId, float speed) {
        ExtraModelData data = new ExtraModelData(entityId, 7);
        data.sidewaysSpeed = speed;
        return data;
    }

    public static ExtraModelData ofUpwardSpeed(int entityId, float speed) {
        ExtraModelData data = new ExtraModelData(entityId, 8);
        data.upwardSpeed = speed;
        return data;
    }

    public static ExtraModelData ofForwardSpeed(int entityId, float speed) {
        ExtraModelData data = new ExtraModelData(entityId, 9);
        data.forwardSpeed = speed;
        return data;
    }

    public static ExtraModelData ofSneaking(int entityId, boolean sneaking) {
        ExtraModelData data = new ExtraModelData(entityId, 10);
        data.sneaking = sneaking;
        return data;
    }

    /**
     * Hands the data to the player's snapshot (players only).
     */
    public static void apply(class_1297 entity, @Nullable ExtraModelData data) {
        // Null data and any entity that is not a player are ignored. Otherwise the update goes to
        // the state of the capability's cache, if that capability is present.
        if (data != null && entity instanceof class_1657 player) {
            player.getCapability(PlayerAnimatable.controllerFactory).ifPresent(cache -> cache.getState().applySnapshot(data));
        }
    }

    public static void write(ExtraModelData data, class_2540 buffer) {
        // The entity id goes first as a VarInt, then the mode as one byte. read takes them back in
        // that same order.
        buffer.method_10804(data.entityId);
        buffer.writeByte(data.mode);
        boolean all = data.mode == 0;
        if (all || data.mode == 1) buffer.method_52964(data.flying);
        if (all || data.mode == 2) {
            // The count falls back to 0 when effects is null. A mode-0 object whose effects were
            // never set still writes a list that read can parse.
            buffer.method_10804(data.effects == null ? 0 : data.effects.size());
            if (data.effects != null) {
                for (Object2ByteMap.Entry<class_6880<class_1291>> entry : data.effects.object2ByteEntrySet()) {
                    // Each effect travels as its registry id followed by one amplifier byte.
                    buffer.method_10812(class_7923.field_41174.method_10221(entry.getKey().comp_349()));
                    buffer.writeByte(entry.getByteValue());
                }
            }
        }
        if (all || data.mode == 3) buffer.method_10804(data.experienceLevel);
        if (all || data.mode == 4) buffer.method_10804(data.health);
        if (all || data.mode == 5) buffer.method_10804(data.absorption);
        if (all || data.mode == 6) buffer.method_10804(data.foodLevel);
        // The three speeds go out as 4-byte floats, while the counts and levels above use VarInts.
        if (all || data.mode == 7) buffer.method_52941(data.sidewaysSpeed);
        if (all || data.mode == 8) buffer.method_52941(data.upwardSpeed);
        if (all || data.mode == 9) buffer.method_52941(data.forwardSpeed);
        if (all || data.mode == 10) buffer.method_52964(data.sneaking);
    }

    public static ExtraModelData read(class_2540 buffer) {
        // Java evaluates constructor arguments left to right. So the VarInt id is consumed before
        // the mode byte, matching the order write uses.
        ExtraModelData data = new ExtraModelData(buffer.method_10816(), buffer.readByte());
        boolean all = data.mode == 0;
        if (all || data.mode == 1) data.flying = buffer.readBoolean();
        if (all || data.mode == 2) {
            int size = buffer.method_10816();
            // The map is created even when size is 0. A reader of mode 0 or 2 therefore never sees
            // null effects, though a sender may have had null.
            data.effects = new Object2ByteOpenHashMap<>(size);
            for (int i = 0; i < size; i++) {
                class_2960 id = buffer.method_10810();
                byte amplifier = buffer.readByte();
                class_1291 effect = class_7923.field_41174.method_10223(id);
                // An id that resolves to null is dropped. Its amplifier byte has already been
                // consumed, so the fields after it stay aligned.
                if (effect != null) {
                    data.effects.put(class_6880.of(effect), amplifier);
                }
            }
        }
        if (all || data.mode == 3) data.experienceLevel = buffer.method_10816();
        if (all || data.mode == 4) data.health = buffer.method_10816();
        if (all || data.mode == 5) data.absorption = buffer.method_10816();
        if (all || data.mode == 6) data.foodLevel = buffer.method_10816();
        if (all || data.mode == 7) data.sidewaysSpeed = buffer.readFloat();
        if (all || data.mode == 8) data.upwardSpeed = buffer.readFloat();
        if (all || data.mode == 9) data.forwardSpeed = buffer.readFloat();
        if (all || data.mode == 10) data.sneaking = buffer.readBoolean();
        return data;
    }

    /**
     * Applies when the player is loaded on the client.
     */
    public static void handle(ExtraModelData data, @Nullable class_1657 player, @NotNull class_2535 connection) {
        // The player and connection arguments are unused. Applying is keyed by the entity id
        // carried in the data.
        EntityCallbackRegistry.whenEntityLoaded(data.entityId, entity -> apply(entity, data));
    }
}
