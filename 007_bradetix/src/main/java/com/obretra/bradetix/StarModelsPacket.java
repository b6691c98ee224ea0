/*
 * Carries a set of model names to the client and stores it on the player's star-model data. On the
 * wire it is a VarInt count followed by each name as a UTF string, read back into a HashSet so
 * repeated names collapse to one. Both handle overloads do nothing for a null player, and neither
 * uses the connection.
 */
package com.obretra.bradetix;

import net.minecraft.class_2535;
import net.minecraft.class_1657;
import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The server's list of the models the player starred, sent when the player joins.
 */
public class StarModelsPacket {
    private final Set<String> names;

    public StarModelsPacket(Set<String> names) {
        this.names = names;
    }

    public static void encode(StarModelsPacket packet, FriendlyByteBuf buffer) {
        // The count goes first so decode knows how many strings to read; an empty set writes just
        // a zero.
        buffer.writeVarInt(packet.names.size());
        for (String name : packet.names) {
            buffer.writeUtf(name);
        }
    }

    public static StarModelsPacket decode(FriendlyByteBuf buffer) {
        int size = buffer.readVarInt();
        Set<String> names = Sets.newHashSet();
        for (int i = 0; i < size; i++) {
            names.add(buffer.readUtf());
        }
        return new StarModelsPacket(names);
    }

    public static void handle(StarModelsPacket packet, @Nullable Player player, @NotNull Connection connection) {
        applyNames(packet, player);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyNames(StarModelsPacket packet, Player player) {
        if (player != null) {
            // find wraps getData in Optional.of, so the callback runs and the resolver keeps this
            // packet's own set, not a copy.
            StarModelResolver.find(player).ifPresent(starModels -> starModels.setValues(packet.names));
        }
    }

    /**
     * The Fabric form (004's channel, id 6): the local player's starred models.
     */
    public static void handle(StarModelsPacket packet, @Nullable class_1657 player, @NotNull class_2535 connection) {
        if (player != null) {
            player.getStarModel().ifPresent(starModels -> starModels.setValues(packet.names));
        }
    }
}
