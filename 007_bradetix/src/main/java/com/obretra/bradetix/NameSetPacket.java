/*
 * Network message carrying a set of strings to a player's data holder. encode writes the count as
 * a VarInt and then each string; decode reads the same count of strings into a new HashSet. handle
 * passes the decoded set on the client side.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NameSetPacket {
    private final Set<String> names;

    public NameSetPacket(Set<String> names) {
        this.names = names;
    }

    public static void encode(NameSetPacket packet, FriendlyByteBuf buffer) {
        final var distinctionSize = packet.names.size();
        // The count goes first so decode knows how many strings follow; for example, {"a","b"} is
        // written as 2, then the two strings in set iteration order.
        buffer.writeVarInt(distinctionSize);
        for (var name : packet.names) {
            buffer.writeUtf(name);
        }
    }

    public static NameSetPacket decode(FriendlyByteBuf buffer) {
        final var distinctionSize = buffer.readVarInt();
        // Because a HashSet is used, repeated strings in the stream collapse to one entry.
        Set<String> hashSet = Sets.newHashSet();
        for (int i = 0; i < distinctionSize; i++) {
            hashSet.add(buffer.readUtf());
        }

        return new NameSetPacket(hashSet);
    }

    public static void handle(NameSetPacket packet, @Nullable Player player, @NotNull Connection connection) {
        applyNames(packet, player);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyNames(NameSetPacket nameSetPacket, Player player) {
        // A null player makes the packet a no-op.
        if (player != null) {
            PlayerDataHolder.find(player).ifPresent(o -> o.setNames(nameSetPacket.names));
        }
    }
}
