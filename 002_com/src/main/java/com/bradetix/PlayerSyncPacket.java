/*
 * Carries the player state that drives other clients' animations, and it sends only the fields
 * whose flag bits are set. encode writes the entity id and the flags, then each flagged field in a
 * fixed order. decode reads them back in that same order into a packet with the same flags. handle
 * looks the entity up by id and gives the packet to that player's model controller. ofEffects
 * builds a packet that carries only the effect map.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ByteMap;
import it.unimi.dsi.fastutil.objects.Object2ByteOpenHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A player's state for the animations of those who see it; each flag bit marks a field the packet
 * carries (2 flying, 4 effects, 8 arm swing, 16 hurt time, 32 ticks elapsed, 64 ticks, 128 swing
 * progress, 256 limb swing, 512 crouch, 1024 sleeping; 1 clears the effects first).
 */
public class PlayerSyncPacket {
    public final int entityId;
    public final int flags;
    public boolean flying;
    /**
     * Maps each effect holder to its level as a byte, and it is filled in both on the sending side
     * and by decode.
     */
    public final Object2ByteOpenHashMap<Holder<MobEffect>> effects = new Object2ByteOpenHashMap<>();
    public int armSwing;
    public int hurtTime;
    public int ticksElapsed;
    public int ticks;
    public byte swingProgress;
    public byte limbSwingAmount;
    public byte crouchAmount;
    public boolean sleeping;

    public PlayerSyncPacket(int entityId, int flags) {
        this.entityId = entityId;
        this.flags = flags;
    }

    /** Effect levels of a player (0: the effect is gone). */
    public static PlayerSyncPacket ofEffects(int entityId, Object2ByteMap<Holder<MobEffect>> effects) {
        // Only flag 4 is set, so just the effect map travels. Bit 1 is left unset, so
        // shouldClearEffects reads false for this packet.
        PlayerSyncPacket packet = new PlayerSyncPacket(entityId, 4);
        packet.effects.putAll(effects);
        return packet;
    }

    public boolean shouldClearEffects() {
        return (flags & 1) != 0;
    }

    /**
     * The order of the writes here must match decode exactly, because the buffer has no field
     * tags. A field written under one bit and read under another would shift every later read.
     */
    public static void encode(PlayerSyncPacket packet, RegistryFriendlyByteBuf buf) {
        buf.writeVarInt(packet.entityId);
        buf.writeVarInt(packet.flags);
        if ((packet.flags & 2) != 0) buf.writeBoolean(packet.flying);
        if ((packet.flags & 4) != 0) {
            // The count goes first so decode knows how many id and level pairs follow.
            buf.writeVarInt(packet.effects.size());
            for (Object2ByteMap.Entry<Holder<MobEffect>> entry : packet.effects.object2ByteEntrySet()) {
                // Each effect travels as its registry key string (namespace:path) followed by one
                // byte for its level.
                buf.writeUtf(BuiltInRegistries.MOB_EFFECT.getKey(entry.getKey().value()).toString());
                buf.writeByte(entry.getByteValue());
            }
        }
        if ((packet.flags & 8) != 0) buf.writeVarInt(packet.armSwing);
        if ((packet.flags & 16) != 0) buf.writeVarInt(packet.hurtTime);
        if ((packet.flags & 32) != 0) buf.writeVarInt(packet.ticksElapsed);
        if ((packet.flags & 64) != 0) buf.writeVarInt(packet.ticks);
        if ((packet.flags & 128) != 0) buf.writeByte(packet.swingProgress);
        if ((packet.flags & 256) != 0) buf.writeByte(packet.limbSwingAmount);
        if ((packet.flags & 512) != 0) buf.writeByte(packet.crouchAmount);
        if ((packet.flags & 1024) != 0) buf.writeBoolean(packet.sleeping);
    }

    public static PlayerSyncPacket decode(RegistryFriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the entity id is read before the
        // flags, just as encode wrote them.
        PlayerSyncPacket packet = new PlayerSyncPacket(buf.readVarInt(), buf.readVarInt());
        if ((packet.flags & 2) != 0) packet.flying = buf.readBoolean();
        if ((packet.flags & 4) != 0) {
            // Every pair is read off the buffer even when its id has no registered effect. That
            // keeps later fields aligned, and effects the receiver does not know are simply
            // dropped.
            for (int i = buf.readVarInt(); i > 0; i--) {
                ResourceLocation id = ResourceLocation.parse(buf.readUtf());
                byte level = buf.readByte();
                BuiltInRegistries.MOB_EFFECT.getHolder(id).ifPresent(effect -> packet.effects.put(effect, level));
            }
        }
        if ((packet.flags & 8) != 0) packet.armSwing = buf.readVarInt();
        if ((packet.flags & 16) != 0) packet.hurtTime = buf.readVarInt();
        if ((packet.flags & 32) != 0) packet.ticksElapsed = buf.readVarInt();
        if ((packet.flags & 64) != 0) packet.ticks = buf.readVarInt();
        if ((packet.flags & 128) != 0) packet.swingProgress = buf.readByte();
        if ((packet.flags & 256) != 0) packet.limbSwingAmount = buf.readByte();
        if ((packet.flags & 512) != 0) packet.crouchAmount = buf.readByte();
        if ((packet.flags & 1024) != 0) packet.sleeping = buf.readBoolean();
        return packet;
    }

    /** On the client: the player's state sync takes the fields the packet carries. */
    public static void handle(PlayerSyncPacket packet, @Nullable Player player, @NotNull Connection connection) {
        // The target is found by the packet's entity id, not by the player argument. Entities that
        // are not players, or players without model data, get nothing applied.
        EntityTrackers.forEntity(packet.entityId, entity -> {
            if (entity instanceof Player target) PlayerModelData.fromPlayer(target).ifPresent(data -> data.getController().applySyncPacket(packet));
        });
    }
}
