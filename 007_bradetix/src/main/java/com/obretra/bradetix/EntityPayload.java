/*
 * Carries one update for an entity, identified by its id, across the network. Each factory method
 * fills one field and picks a mode from 1 to 10. encode writes the id, the mode, then only that
 * field, or every field in mode 0, and decode reads the same sequence back, so the two must keep
 * their field order in step. applyToTrackingEntities passes a payload to each entity EntityTracker
 * reports for the id, and applyToEntity hands it to a player's model data.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ByteArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMaps;

import net.minecraft.core.Holder;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EntityPayload {

    public final int entityId;
    /**
     * Selects what is serialized: 0 writes every field, 1 to 10 write flag, effects, index,
     * duration, amplifier, level, scale, speed, strength and enabled respectively, and any other
     * value writes only the id and mode.
     */
    public final int mode;

    public boolean flag;
    /**
     * Maps each effect to a byte amplifier; it stays null unless a createEffects factory or decode
     * sets it.
     */
    public Object2ByteMap<Holder<MobEffect>> effects;
    public int index;
    public int duration;
    public int amplifier;
    public int level;
    public float scale;
    public float speed;
    public float strength;
    public boolean enabled;

    public EntityPayload(int entityId, int codecMode) {
        this.entityId = entityId;
        this.mode = codecMode;
    }

    public static EntityPayload createFlag(int entityId, boolean enabled) {
        EntityPayload payload = new EntityPayload(entityId, 1);
        payload.flag = enabled;
        return payload;
    }

    public static EntityPayload createEffects(int entityId, Holder<MobEffect> effect, int amplifier) {
        EntityPayload payload = new EntityPayload(entityId, 2);
        // The cast keeps only the low 8 bits of the amplifier, so 300 is stored as 44 and 200 as
        // -56.
        payload.effects = Object2ByteMaps.singleton(effect, (byte) amplifier);
        return payload;
    }

    public static EntityPayload createEffects(int entityId, Holder<MobEffect> effect) {
        EntityPayload payload = new EntityPayload(entityId, 2);
        // Without an amplifier argument the effect is stored with amplifier 0.
        payload.effects = Object2ByteMaps.singleton(effect, (byte) 0);
        return payload;
    }

    public static EntityPayload createIndex(int entityId, int index) {
        EntityPayload payload = new EntityPayload(entityId, 3);
        payload.index = index;
        return payload;
    }

    public static EntityPayload createDuration(int entityId, int duration) {
        EntityPayload payload = new EntityPayload(entityId, 4);
        payload.duration = duration;
        return payload;
    }

    public static EntityPayload createAmplifier(int entityId, int amplifier) {
        EntityPayload payload = new EntityPayload(entityId, 5);
        payload.amplifier = amplifier;
        return payload;
    }

    public static EntityPayload createLevel(int entityId, int level) {
        EntityPayload payload = new EntityPayload(entityId, 6);
        payload.level = level;
        return payload;
    }

    public static EntityPayload createScale(int entityId, float scale) {
        EntityPayload payload = new EntityPayload(entityId, 7);
        payload.scale = scale;
        return payload;
    }

    public static EntityPayload createSpeed(int entityId, float speed) {
        EntityPayload payload = new EntityPayload(entityId, 8);
        payload.speed = speed;
        return payload;
    }

    public static EntityPayload createStrength(int entityId, float strength) {
        EntityPayload payload = new EntityPayload(entityId, 9);
        payload.strength = strength;
        return payload;
    }

    public static EntityPayload createEnabled(int entityId, boolean enabled) {
        EntityPayload payload = new EntityPayload(entityId, 10);
        payload.enabled = enabled;
        return payload;
    }

    // 模式 0 写入全部字段，其他模式只写入对应的字段
    public static void encode(EntityPayload payload, RegistryFriendlyByteBuf buffer) {
        // The id and mode are written first, as VarInts, because decode needs the mode before it
        // can tell which fields follow.
        buffer.writeVarInt(payload.entityId);
        buffer.writeVarInt(payload.mode);
        int codecMode = payload.mode;

        if (codecMode == 0 || codecMode == 1) {
            buffer.writeBoolean(payload.flag);
        }
        if (codecMode == 0 || codecMode == 2) {
            // Effects go out as a count, then for each entry the effect through MobEffect's stream
            // codec followed by its amplifier byte.
            buffer.writeVarInt(payload.effects.size());
            Object2ByteMaps.fastForEach(payload.effects,
                entry -> {
                    MobEffect.STREAM_CODEC.encode(buffer, entry.getKey());
                    buffer.writeByte(entry.getByteValue());
                }
            );
        }
        if (codecMode == 0 || codecMode == 3) {
            buffer.writeVarInt(payload.index);
        }
        if (codecMode == 0 || codecMode == 4) {
            buffer.writeVarInt(payload.duration);
        }
        if (codecMode == 0 || codecMode == 5) {
            buffer.writeVarInt(payload.amplifier);
        }
        if (codecMode == 0 || codecMode == 6) {
            buffer.writeVarInt(payload.level);
        }
        if (codecMode == 0 || codecMode == 7) {
            // Float fields use a fixed four-byte writeFloat, unlike the VarInt integer fields.
            buffer.writeFloat(payload.scale);
        }
        if (codecMode == 0 || codecMode == 8) {
            buffer.writeFloat(payload.speed);
        }
        if (codecMode == 0 || codecMode == 9) {
            buffer.writeFloat(payload.strength);
        }
        if (codecMode == 0 || codecMode == 10) {
            buffer.writeBoolean(payload.enabled);
        }
    }

    public static EntityPayload decode(RegistryFriendlyByteBuf buffer) {
        int entityId = buffer.readVarInt();
        // For createIndex(42, 7) the bytes read are VarInt 42, VarInt 3 and VarInt 7, so only
        // index is set and every other field keeps its Java default.
        int codecMode = buffer.readVarInt();
        EntityPayload payload = new EntityPayload(entityId, codecMode);

        if (codecMode == 0 || codecMode == 1) {
            payload.flag = buffer.readBoolean();
        }
        if (codecMode == 0 || codecMode == 2) {
            int count = buffer.readVarInt();
            // The count picks the map shape: 0 gives an empty map, 1 a singleton and larger counts
            // an array map built from two parallel arrays.
            if (count == 0) {
                payload.effects = Object2ByteMaps.emptyMap();
            } else if (count == 1) {
                // Java evaluates arguments left to right, so the effect is decoded before its
                // byte, matching the order encode wrote them.
                payload.effects = Object2ByteMaps.singleton(
                    MobEffect.STREAM_CODEC.decode(buffer), buffer.readByte()
                );
            } else {
                Holder[] effects = new Holder[count];
                byte[] effectData = new byte[count];
                // Slot index of both arrays holds one effect and its amplifier, read as a pair.
                for (int index = 0; index < count; ++index) {
                    effects[index] = MobEffect.STREAM_CODEC.decode(buffer);
                    effectData[index] = buffer.readByte();
                }
                payload.effects = new Object2ByteArrayMap(effects, effectData);
            }
        }
        if (codecMode == 0 || codecMode == 3) {
            payload.index = buffer.readVarInt();
        }
        if (codecMode == 0 || codecMode == 4) {
            payload.duration = buffer.readVarInt();
        }
        if (codecMode == 0 || codecMode == 5) {
            payload.amplifier = buffer.readVarInt();
        }
        if (codecMode == 0 || codecMode == 6) {
            payload.level = buffer.readVarInt();
        }
        if (codecMode == 0 || codecMode == 7) {
            payload.scale = buffer.readFloat();
        }
        if (codecMode == 0 || codecMode == 8) {
            payload.speed = buffer.readFloat();
        }
        if (codecMode == 0 || codecMode == 9) {
            payload.strength = buffer.readFloat();
        }
        if (codecMode == 0 || codecMode == 10) {
            payload.enabled = buffer.readBoolean();
        }
        return payload;
    }

    public static void applyToTrackingEntities(EntityPayload payload, @Nullable Player player, @NotNull Connection connection) {
        // Runs applyToEntity for each entity EntityTracker yields for the payload's entity id.
        EntityTracker.forEachTrackingEntity(payload.entityId, trackingEntity -> {
            applyToEntity(trackingEntity, payload);
        });
    }

    @OnlyIn(Dist.CLIENT)
    public static void applyToEntity(Entity entity, EntityPayload payload) {
        // Non-player entities are skipped; a player's model data receives the payload only when
        // PlayerModelCaps returns a present value for that player.
        if (!(entity instanceof Player player)) {
            return;
        }
        PlayerModelCaps.get(player).ifPresent(caps -> caps.getData().applyPayload(payload));
    }
}
