/*
 * Network message carrying a primary and a secondary resource location, handled only when it is
 * received on the server. encode writes the two in order and decode reads them back in that order.
 * handle queues the work onto the main thread, then processForPlayer stores the pair as the
 * sending player's selection if the player's capabilities allow it.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class LocationPairPacket {
    private final ResourceLocation primaryLocation;
    private final ResourceLocation secondaryLocation;

    public LocationPairPacket(ResourceLocation resourceLocation, ResourceLocation resourceLocation2) {
        this.primaryLocation = resourceLocation;
        this.secondaryLocation = resourceLocation2;
    }

    /**
     * Write order must match the read order in decode.
     */
    public static void encode(LocationPairPacket msg, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_130085_(msg.primaryLocation);
        friendlyByteBuf.m_130085_(msg.secondaryLocation);
    }

    public static LocationPairPacket decode(FriendlyByteBuf friendlyByteBuf) {
        // Java evaluates arguments left to right, so the first location read becomes
        // primaryLocation.
        return new LocationPairPacket(friendlyByteBuf.m_130281_(), friendlyByteBuf.m_130281_());
    }

    public static void handle(LocationPairPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // On client reception nothing is queued, but the packet is still marked handled below.
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                ServerPlayer sender = context.getSender();
                // Packets without a sending player are ignored.
                if (sender == null) {
                    return;
                }

                processForPlayer(msg, sender);
            });
        }

        context.setPacketHandled(true);
    }

    private static void processForPlayer(LocationPairPacket msg, ServerPlayer sender) {
        // Both capabilities must be present on the player; if either is missing, the selection is
        // left unchanged without any error.
        sender.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent((modelCapability) -> {
            sender.getCapability(ModelDataProvider.capability).ifPresent((resourceLocationSet) -> {
                // A primary path not listed in ModState.pathFilter is always accepted. A listed
                // path is accepted only if the player's set holds the exact location.
                if (!ModState.pathFilter.contains(msg.primaryLocation.m_135815_()) || resourceLocationSet.contains(msg.primaryLocation)) {
                    modelCapability.setSelection(msg.primaryLocation, msg.secondaryLocation);
                }
            });
        });
    }
}
