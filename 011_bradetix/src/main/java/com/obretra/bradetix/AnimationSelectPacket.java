/*
 * Carries one int index between client and server and applies it on the server. encode writes the
 * index and decode reads it back. handle acts only when the packet is received on the server, and
 * it queues the update onto the main thread for the sending player. An index of -1, as built by
 * empty(), clears the player's model capability. Any other index selects an entry from the
 * properties of the player's current model and stores it as the new model id.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class AnimationSelectPacket {

    private final int index;

    public AnimationSelectPacket(int i) {
        this.index = i;
    }

    public static AnimationSelectPacket empty() {
        return new AnimationSelectPacket(-1);
    }

    /**
     * The m_130130_ call here must stay paired with m_130242_ in decode, or the index will not
     * round-trip.
     */
    public static void encode(AnimationSelectPacket animationSelectPacket, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_130130_(animationSelectPacket.index);
    }

    public static AnimationSelectPacket decode(FriendlyByteBuf friendlyByteBuf) {
        return new AnimationSelectPacket(friendlyByteBuf.m_130242_());
    }

    public static void handle(AnimationSelectPacket animationSelectPacket,
                              Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                ServerPlayer serverPlayer = context.getSender();
                // A null sender means no player came with the packet, so there is nothing to
                // update.
                if (serverPlayer == null) {
                    return;
                }
                applyToPlayer(animationSelectPacket, serverPlayer);
            });
        }
        // The packet is marked handled on both sides, so receipt on the client is accepted and
        // ignored.
        context.setPacketHandled(true);
    }

    private static void applyToPlayer(AnimationSelectPacket animationSelectPacket, ServerPlayer serverPlayer) {
        serverPlayer.getCapability(ModelCapabilities.CAPABILITY)
            .ifPresent(modelCapability -> {
                if (animationSelectPacket.index == -1) {
                    modelCapability.clear();
                } else {
                    ServerModelManager.getModel(modelCapability.getModelId())
                        .ifPresent(serverModel -> {
                            // Out-of-range indices are ignored. For example, with 3 properties,
                            // index 3 or -2 leaves the model id unchanged.
                            if (animationSelectPacket.index >= 0
                                && serverModel.getProperties().size() > animationSelectPacket.index) {
                                // The chosen property is cast to String and becomes the model id
                                // that later getModelId lookups use.
                                modelCapability.setModelId((String) serverModel.getProperties()
                                    .get(animationSelectPacket.index));
                            }
                        });
                }
            });
    }
}
