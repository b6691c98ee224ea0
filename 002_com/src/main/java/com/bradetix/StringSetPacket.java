/*
 * Carries a set of strings over the network. encode writes the count as a VarInt and then each
 * string, decode reads them back into a new HashSet, and handle gives the set to the sender's
 * PlayerUnlockData as its models.
 */
package com.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StringSetPacket {
    private final Set<String> names;

    public StringSetPacket(Set<String> names) {
        this.names = names;
    }

    public static void encode(StringSetPacket packet, FriendlyByteBuf buf) {
        buf.writeVarInt(packet.names.size());
        packet.names.forEach(buf::writeUtf);
    }

    public static StringSetPacket decode(FriendlyByteBuf buf) {
        int len = buf.readVarInt();
        // A HashSet keeps no order, so the decoded set may iterate differently from the sender's.
        Set<String> set = Sets.newHashSet();
        for(int i = 0; i < len; i++) {
            set.add(buf.readUtf());
        }
        return new StringSetPacket(set);
    }

    public static void handle(StringSetPacket packet, @Nullable Player sender, @NotNull Connection context) {
        applyToPlayer(packet,sender);
    }

    private static void applyToPlayer(StringSetPacket packet, Player sender) {
        // With no sender, or no unlock data for that sender, the packet is dropped.
        if (sender != null) {
            PlayerUnlockData.getForPlayer(sender).ifPresent(data -> data.setModels(packet.names));
        }
    }
}
