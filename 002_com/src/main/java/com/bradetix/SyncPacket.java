/*
 * Carries a player's animation command and model variables from the server to the client. encode
 * writes an optional string, a flag, a varint id and a counted list of name and float pairs, and
 * decode reads them back in the same order. apply then hands the result to the player's
 * PlayerModelData, turning each variable name into an int id through StringIdRegistry.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * A player's animation state as the server syncs it: the animation to play ("" stops the one
 * playing, null leaves it), whether this is a full sync, and the variables of the player's model.
 */
public class SyncPacket {
    @Nullable
    private final String animation;
    private final boolean full;
    private final int storageId;
    /**
     * Variable values keyed by name; on the wire they are sent as names and converted to int ids
     * only in apply.
     */
    private final Object2FloatOpenHashMap<String> storage;

    public SyncPacket(@Nullable String animation, boolean full, int storageId, Object2FloatOpenHashMap<String> storage) {
        this.animation = animation;
        this.full = full;
        this.storageId = storageId;
        this.storage = storage;
    }

    /** The same state with the variables of the player's model. */
    public SyncPacket withStorage(int storageId, Object2FloatOpenHashMap<String> storage) {
        return new SyncPacket(animation, full, storageId, storage);
    }

    public static void encode(SyncPacket packet, RegistryFriendlyByteBuf buf) {
        // The presence flag lets decode rebuild null, which writeUtf cannot carry, while an empty
        // string is still sent as a real string.
        buf.writeBoolean(packet.animation != null);
        if (packet.animation != null) buf.writeUtf(packet.animation);
        buf.writeBoolean(packet.full);
        buf.writeVarInt(packet.storageId);
        // The count goes first so decode knows how many pairs follow; two variables write 2, then
        // a name, a float, a name and a float.
        buf.writeVarInt(packet.storage.size());
        for (Object2FloatMap.Entry<String> entry : packet.storage.object2FloatEntrySet()) {
            buf.writeUtf(entry.getKey());
            buf.writeFloat(entry.getFloatValue());
        }
    }

    public static SyncPacket decode(RegistryFriendlyByteBuf buf) {
        // Fields are read in exactly encode's order, so a change to either method must be mirrored
        // in the other.
        String animation = buf.readBoolean() ? buf.readUtf() : null;
        boolean full = buf.readBoolean();
        int storageId = buf.readVarInt();
        int size = buf.readVarInt();
        Object2FloatOpenHashMap<String> storage = new Object2FloatOpenHashMap<>();
        for (int i = 0; i < size; i++) storage.put(buf.readUtf(), buf.readFloat());
        return new SyncPacket(animation, full, storageId, storage);
    }

    /** Applies the state to a player's model data on this client. */
    public static void apply(Entity entity, SyncPacket packet) {
        // Non-player entities and players without model data are ignored.
        if (!(entity instanceof Player player)) return;
        PlayerModelData.fromPlayer(player).ifPresent(data -> {
            if (packet.animation != null) {
                if (packet.animation.isEmpty()) data.clearAnimation();
                else data.playAnimation(packet.animation);
            }
            // An empty map leaves the model's variables untouched, even when full is set.
            if (!packet.storage.isEmpty()) {
                Int2FloatOpenHashMap values = new Int2FloatOpenHashMap(packet.storage.size());
                // register supplies the int id each name is keyed by in the map handed to the
                // model data.
                packet.storage.object2FloatEntrySet().fastForEach(e -> values.put(StringIdRegistry.register(e.getKey()), e.getFloatValue()));
                if (packet.full) data.putVariables(packet.storageId, values);
                else data.updateVariables(packet.storageId, values);
            }
        });
    }
}
